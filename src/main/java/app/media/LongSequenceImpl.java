/*
 * Boxes values from a long array on each read; the constructor is private, and the only instance
 * built here is the empty one.
 */
package app.media;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A read-only repeated long field; EMPTY is the shared empty one.
 */
public final class LongSequenceImpl extends AbstractList<Long> implements LongSequence, RandomAccess {
    public static final LongSequenceImpl EMPTY = new LongSequenceImpl(new long[0]);
    private final long[] values;

    private LongSequenceImpl(long[] values) {
        this.values = values;
    }

    @Override
    public Long get(int index) {
        // An index out of range throws ArrayIndexOutOfBoundsException from the array.
        return this.values[index];
    }

    @Override
    public int size() {
        return this.values.length;
    }
}
