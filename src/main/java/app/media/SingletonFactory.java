/*
 * Instances differ only in kind, which is final and so fixed at construction.
 */
package app.media;

/**
 * A built-in converter factory of a service; kind tells which one.
 */
public final class SingletonFactory {
    public final int kind;

    public SingletonFactory(int kind) {
        this.kind = kind;
    }
}
