/*
 * Abstract predicate over a CharSequence; subclasses supply the precomputed-text test.
 */
package app.media;

/**
 * Tells whether a text was already measured ahead of layout.
 */
public abstract class TextChecker {
    public abstract boolean isPrecomputed(CharSequence text);
}
