/*
 * Adds backward stepping and index reporting to IndexIterator; both directions move the same
 * cursor, so alternating next and previous return one element over and over.
 */
package app.media;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Iterates list both ways, starting before the element at index (0..size).
 */
public final class IndexListIterator extends IndexIterator implements ListIterator {
    public IndexListIterator(ImmutableListBase list, int index) {
        // super must come first in Java, so the range is checked only after the fields are set.
        super(index, list);
        int size = list.size();
        // index equal to size is allowed, so iteration can start at the end and walk backward.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement: at cursor 2, previous returns element 1 and leaves the cursor at 1, so
        // next would give element 1 again.
        return list.get(--index);
    }

    @Override
    public int previousIndex() {
        // At the start this is -1, as ListIterator requires.
        return index - 1;
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
