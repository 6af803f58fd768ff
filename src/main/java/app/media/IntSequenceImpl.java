/*
 * Boxes values from an int array on each read; the constructor is private, and the only instance
 * built here is the empty one.
 */
package app.media;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A read-only repeated int field; EMPTY is the shared empty one.
 */
public final class IntSequenceImpl extends AbstractList<Integer> implements IntSequence, RandomAccess {
    public static final IntSequenceImpl EMPTY = new IntSequenceImpl(new int[0]);
    private final int[] values;

    private IntSequenceImpl(int[] values) {
        this.values = values;
    }

    @Override
    public Integer get(int index) {
        // An index out of range throws ArrayIndexOutOfBoundsException from the array.
        return this.values[index];
    }

    @Override
    public int size() {
        return this.values.length;
    }
}
