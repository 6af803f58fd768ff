/*
 * Stores the given TaggedHolder in a final field; it declares no methods beyond ModelLoader.
 */
package app.media;

/**
 * Loads URLs through the loader it is given.
 */
public final class UrlModelLoader implements ModelLoader {
    public final TaggedHolder urlLoader;

    public UrlModelLoader(TaggedHolder urlLoader) {
        this.urlLoader = urlLoader;
    }
}
