/*
 * Forwards hasNext and next straight to source, so the order, the end of iteration and any
 * exceptions all come from source. remove keeps Iterator's default, which throws
 * UnsupportedOperationException.
 */
package app.media;

import java.util.Iterator;

/**
 * Iterates the services of source in order.
 */
public final class ServiceIterator implements Iterator {
    public final int kind;
    public final Iterator source;

    public ServiceIterator(int kind, Iterator source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
