package app.media;

/**
 * Options of one load.
 */
public final class LoadOptions {
}
