package app.media;

import java.util.Collection;
import java.util.Iterator;

/**
 * A collection that can be read but not changed: every change throws
 * UnsupportedOperationException.
 */
public abstract class ReadOnlyCollection implements Collection {
    protected ReadOnlyCollection() {
    }

    @Override
    public boolean contains(Object element) {
        for (Object item : this) {
            if (EqualityUtils.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection elements) {
        for (Object element : elements) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Object[] toArray() {
        Object[] array = new Object[size()];
        int index = 0;
        for (Object item : this) {
            array[index++] = item;
        }
        return array;
    }

    @Override
    public Object[] toArray(Object[] array) {
        Object[] items = toArray();
        if (array.length < items.length) {
            array = (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), items.length);
        }
        System.arraycopy(items, 0, array, 0, items.length);
        if (array.length > items.length) {
            array[items.length] = null;
        }
        return array;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            Object item = it.next();
            builder.append(item == this ? "(this Collection)" : String.valueOf(item));
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append(']').toString();
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
