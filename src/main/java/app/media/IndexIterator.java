/*
 * Forward iterator over an ImmutableListBase that reads one element per step through get.
 */
package app.media;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates list by index from index on; it can't remove.
 */
public class IndexIterator implements Iterator {
    public final ImmutableListBase list;
    public int index;

    public IndexIterator(int index, ImmutableListBase list) {
        this.index = index;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        // size is read on every call, not cached.
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: returns the element at index, then moves on; starting at 2, the first
        // next gives get(2).
        return list.get(index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
