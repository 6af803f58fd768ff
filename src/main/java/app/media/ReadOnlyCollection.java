/*
 * Subclasses supply iterator and size; AbstractCollection derives contains, toArray and the other
 * reads from those two.
 */
package app.media;

import java.util.AbstractCollection;

/**
 * A collection that can be read but not changed: a change throws UnsupportedOperationException,
 * through add or its iterator's remove.
 */
public abstract class ReadOnlyCollection extends AbstractCollection {
    protected ReadOnlyCollection() {
    }
}
