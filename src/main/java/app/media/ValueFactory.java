/*
 * Zero-argument factory returning Object, so callers cast the result themselves.
 */
package app.media;

/**
 * Makes a new value each time create is called.
 */
public interface ValueFactory {
    Object create();
}
