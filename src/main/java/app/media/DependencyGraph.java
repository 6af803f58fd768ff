/*
 * An immutable bundle: every field is final and set once by the constructor, so a graph cannot be
 * rewired after it is created.
 */
package app.media;

/**
 * The four sources and two handlers of one graph, with its extra values.
 */
public final class DependencyGraph {
    public final DependencySource firstSource;
    public final DependencySource secondSource;
    public final DependencySource thirdSource;
    public final DependencySource fourthSource;
    public final DependencyHandler firstHandler;
    public final DependencyHandler secondHandler;
    public final MultiHolder extra;

    /**
     * Arguments are stored as given, without checks, so any of them may be null; the references
     * are shared, not copied.
     */
    public DependencyGraph(DependencySource firstSource, DependencySource secondSource, DependencySource thirdSource,
            DependencySource fourthSource, DependencyHandler firstHandler, DependencyHandler secondHandler, MultiHolder extra) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.extra = extra;
    }
}
