/*
 * Read-only List base: subclasses supply size and get, and this class builds iteration, searching,
 * equality and hashing on top of IndexIterator and IndexListIterator. Each mutating List method
 * here throws UnsupportedOperationException. equals and hashCode follow the java.util.List
 * contract, so an instance equals any List holding equal elements in the same order.
 */
package app.media;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableListBase extends ReadOnlyCollection implements List {
    public ImmutableListBase() {
    }

    @Override
    public final Iterator iterator() {
        return new IndexIterator(0, this);
    }

    @Override
    public final ListIterator listIterator() {
        return new IndexListIterator(this, 0);
    }

    @Override
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object obj) {
        // Checks identity, then type, then size, then walks both lists in step. The first pair
        // that EqualityUtils.areEqual rejects ends the loop with false. For example, [1,2] against
        // [1,3] matches at the first position, fails at the second, and returns false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection other = (Collection) obj;
        // Any List counts, not only this type; a size mismatch returns false without iterating.
        if (size() == other.size()) {
            Iterator otherIterator = other.iterator();
            Iterator it = iterator();
            do {
                if (!it.hasNext()) {
                    return true;
                }
            } while (EqualityUtils.areEqual(it.next(), otherIterator.next()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        // Computes hash = 31 * hash + elementHash, starting from 1 and counting null as 0. For
        // [1,2] this gives 31*1+1 = 32, then 32*31+2 = 994.
        int result = 1;
        while (it.hasNext()) {
            Object next = it.next();
            result = (result * 31) + (next != null ? next.hashCode() : 0);
        }
        return result;
    }

    @Override
    public int indexOf(Object obj) {
        // Forward scan that returns the position of the first equal element, or -1.
        Iterator it = iterator();
        int index = 0;
        while (it.hasNext()) {
            if (EqualityUtils.areEqual(it.next(), obj)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        // Starts past the last element and walks backwards; right after previous() returns a
        // match, nextIndex() equals that match's position. For [a,b,a] and a, the first previous()
        // returns index 2, so the result is 2.
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (EqualityUtils.areEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new IndexListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return new SubListView(this, fromIndex, toIndex);
    }

    public ImmutableListBase(int ignored) {
    }
}
