package app.media;

/**
 * An object that goes back into a pool once it is no longer used.
 */
public interface PooledItem {
}
