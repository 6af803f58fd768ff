package app.media;

/**
 * The type of ImmutableSequence's shared empty iterator; its callers only hold it.
 */
public final class SequenceIterator {
}
