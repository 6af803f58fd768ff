/*
 * Singleton loader; use INSTANCE, since the constructor is private.
 */
package app.media;

/**
 * The loader that loads nothing.
 */
public final class NoOpResource implements DataLoader {
    public static final NoOpResource INSTANCE = new NoOpResource();

    private NoOpResource() {
    }
}
