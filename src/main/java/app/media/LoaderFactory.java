/*
 * Factory for a loader that can look up the loaders it wraps in the registry.
 */
package app.media;

/**
 * Builds a DataLoader, taking the loaders it hands on to from registry.
 */
public interface LoaderFactory {
    DataLoader build(LoaderRegistry registry);
}
