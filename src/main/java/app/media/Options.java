package app.media;

/**
 * Options of one load or encode.
 */
public final class Options {
}
