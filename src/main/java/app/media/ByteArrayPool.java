/*
 * get returns Object, so callers cast it to the array type they asked for.
 */
package app.media;

/**
 * Lends out arrays so that they can be used again: get returns an array of arrayClass with at
 * least size elements, put takes one back.
 */
public interface ByteArrayPool {
    Object get(int size, Class arrayClass);

    void put(Object array);
}
