package app.media;

/**
 * The path of a resource, used as a key.
 */
public interface ResourcePath {
}
