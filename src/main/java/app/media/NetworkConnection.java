package app.media;

/**
 * A connection ready to carry calls.
 */
public interface NetworkConnection {
}
