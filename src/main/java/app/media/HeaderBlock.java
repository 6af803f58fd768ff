package app.media;

/**
 * A block of header fields, such as the trailers of a response.
 */
public interface HeaderBlock {
}
