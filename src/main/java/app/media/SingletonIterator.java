/*
 * done starts false; the first next returns value, even a null one, and sets done.
 */
package app.media;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields value once.
 */
public final class SingletonIterator implements Iterator {
    public final Object value;
    public boolean done;

    public SingletonIterator(Object value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        // A second next throws NoSuchElementException, as the Iterator contract requires.
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return value;
    }
}
