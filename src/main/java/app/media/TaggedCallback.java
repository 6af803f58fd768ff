/*
 * Immutable pair of a kind code and the TaggedHolder it belongs to; both fields are fixed at
 * construction.
 */
package app.media;

/**
 * A callback of holder; kind tells which one.
 */
public final class TaggedCallback {
    public final int kind;
    public final TaggedHolder holder;

    public TaggedCallback(int kind, TaggedHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
