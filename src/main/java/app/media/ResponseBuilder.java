package app.media;

/**
 * The response headers read so far, to be built into a response.
 */
public interface ResponseBuilder {
}
