/*
 * Plain mutable holder of two flags and two counters, with no behavior.
 */
package app.media;

public final class DimensionFlags {
    public boolean isDone;
    public int count;
    public int index;
    public boolean hasPending;
}
