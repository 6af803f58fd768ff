/*
 * getSize is not overridden, so each entry counts as 1 against maxSize.
 */
package app.media;

import com.bumptech.glide.util.LruCache;

/**
 * A cache holding at most maxSize entries, dropping the least recently used first.
 */
public final class SizedLruCache extends LruCache {
    public SizedLruCache(long maxSize) {
        super(maxSize);
    }
}
