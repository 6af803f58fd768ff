/*
 * Hands out its one ServiceIterator on the first iterator() call and then forgets it.
 */
package app.media;

import java.util.Iterator;

/**
 * The services of one iterator as an Iterable that can be iterated once only.
 */
public final class ServiceListFactory implements Iterable {
    private ServiceIterator iterator;

    public ServiceListFactory(ServiceIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public synchronized Iterator iterator() {
        ServiceIterator result = iterator;
        // Every later call throws IllegalStateException; synchronized keeps two threads from both
        // getting the same iterator.
        if (result == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        iterator = null;
        return result;
    }
}
