/*
 * Untyped key lookup over Object, leaving key and value casts to callers.
 */
package app.media;

/**
 * Finds the value for a key, or null.
 */
public interface ValueResolver {
    Object resolve(Object key);
}
