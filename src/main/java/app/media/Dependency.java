/*
 * Callers pass either the node that changed or the receiver itself as the argument.
 */
package app.media;

/**
 * Anything in the layout graph that is told, through update(), when a node it waits on changes.
 */
public interface Dependency {
   void update(Dependency dependency);
}
