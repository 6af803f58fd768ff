package app.media;

/**
 * A pool of reusable objects.
 */
public interface ObjectPool {
    /**
     * An object from the pool, or null when it is empty.
     */
    Object acquire();

    /**
     * Puts obj back; false when the pool is full. Releasing an object twice is an error.
     */
    boolean releaseIfAbsent(Object obj);
}
