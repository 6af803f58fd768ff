package app.media;

/**
 * Anything in the layout graph that is told, through a(), when a node it waits on changes.
 */
public interface Dependency {
   void a(Dependency dependency);
}
