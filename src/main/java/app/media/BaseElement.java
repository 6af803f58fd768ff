package app.media;

/**
 * Root of the lite message types.
 */
public abstract class BaseElement {
}
