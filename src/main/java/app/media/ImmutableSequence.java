/*
 * A read-only list view over the first size slots of an array, with one shared empty iterator.
 */
package app.media;

/**
 * An immutable list of the first size elements of an array.
 */
public final class ImmutableSequence extends ImmutableListBase {
    public static final SequenceIterator EMPTY_ITERATOR = new SequenceIterator();
    public final Object[] elements;
    public final int size;

    private ImmutableSequence(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    /**
     * The array is stored, not copied, so the caller's later writes to it show through this list.
     */
    public static ImmutableSequence fromArray(int size, Object[] elements) {
        return new ImmutableSequence(elements, size);
    }

    @Override
    public Object get(int index) {
        // Bounds come from size, not from the array length: with 8 slots and size 3, get(3)
        // throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }
}
