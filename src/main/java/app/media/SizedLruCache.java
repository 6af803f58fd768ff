package app.media;

/**
 * A cache holding at most maxSize entries.
 */
public final class SizedLruCache {
    public final long maxSize;

    public SizedLruCache(long maxSize) {
        this.maxSize = maxSize;
    }
}
