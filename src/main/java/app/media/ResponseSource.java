package app.media;

/**
 * The body of a response, read as a stream.
 */
public interface ResponseSource {
}
