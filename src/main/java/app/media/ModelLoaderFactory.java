/*
 * The same factory, with its result narrowed to ModelLoader.
 */
package app.media;

/**
 * Builds a ModelLoader, taking the loaders it hands on to from registry.
 */
public interface ModelLoaderFactory extends LoaderFactory {
    @Override
    ModelLoader build(LoaderRegistry registry);
}
