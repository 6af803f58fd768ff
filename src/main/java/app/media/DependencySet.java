/*
 * Holds the sources, handlers and one extra object a DependencyGraph is built from, as plain
 * mutable fields.
 */
package app.media;

/**
 * The dependencies a DependencyGraph is made from.
 */
public final class DependencySet {
    public Object firstSource;
    public Object secondSource;
    public Object thirdSource;
    public Object fourthSource;
    public Object firstHandler;
    public Object secondHandler;
    public Object extra;
}
