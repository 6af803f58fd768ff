/*
 * Extends AbstractSet, so equality and hashing follow the elements; subclasses provide iteration,
 * size and the two exports.
 */
package app.media;

import java.util.AbstractSet;

/**
 * A set that can't be changed; equal to any set with the same elements. copyIntoArray writes the
 * elements into target from index 0 and returns how many it wrote; createAsList gives them as an
 * immutable list.
 */
public abstract class ImmutableSetBase extends AbstractSet {
    public abstract ImmutableSequence createAsList();

    public abstract int copyIntoArray(Object[] target);
}
