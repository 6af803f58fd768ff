/*
 * An untyped two-argument function that returns an Object.
 */
package app.media;

/**
 * A function of two values.
 */
public interface PairFunction {
    Object apply(Object first, Object second);
}
