package app.media;

/**
 * Element type of a repeated message field.
 */
public final class MessageEntry {
}
