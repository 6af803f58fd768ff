package app.media;

/**
 * Where the body of a request is written.
 */
public interface RequestSink {
}
