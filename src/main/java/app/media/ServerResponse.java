package app.media;

/**
 * A response as received from the server.
 */
public interface ServerResponse {
}
