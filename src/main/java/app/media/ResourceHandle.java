package app.media;

/**
 * A loaded resource.
 */
public interface ResourceHandle {
}
