/*
 * Both members are read-only queries on a pending job state.
 */
package app.media;

/**
 * A state of a job that is not complete yet.
 */
public interface ScopeElement {
    boolean isActive();

    ParentHandle getParentHandle();
}
