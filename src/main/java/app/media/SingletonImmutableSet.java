/*
 * Immutable set holding exactly one element. contains and hashCode defer to the element's own
 * equals and hashCode. Iteration, the list view and the array copy each yield that single value.
 * Most methods dereference the element, so it must be non-null.
 */
package app.media;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSetBase {
    public final transient Object value;

    public SingletonImmutableSet(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.value.equals(obj);
    }

    @Override
    public final ImmutableSequence createAsList() {
        SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
        Object obj = this.value;
        Object[] elements = {obj};
        // Checks the element at position 0 before building a one-element sequence from the array.
        ElementChecks.checkNotNull(0, obj);
        return ImmutableSequence.fromArray(1, elements);
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        // The target needs at least one slot; the return value is the number of elements written.
        target[0] = this.value;
        return 1;
    }

    @Override
    public final int hashCode() {
        // Matches the Set contract, since a set's hash is the sum of its element hashes, here just
        // one.
        return this.value.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.value);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String text = this.value.toString();
        // Capacity is the text length plus the two brackets, so a value printing as "ab" gives 4
        // and "[ab]".
        int length = String.valueOf(text).length();
        StringBuilder builder = new StringBuilder(length + 2);
        builder.append('[');
        builder.append(text);
        builder.append(']');
        return builder.toString();
    }
}
