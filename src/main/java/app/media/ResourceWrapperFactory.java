/*
 * wrap also receives the load's options, so the conversion can depend on them.
 */
package app.media;

/**
 * Turns a loaded resource into another resource for the same data.
 */
public interface ResourceWrapperFactory {
    ResourceHandle wrap(ResourceHandle resource, LoadOptions options);
}
