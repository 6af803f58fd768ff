package app.media;

/**
 * Provides one dependency of a graph.
 */
public interface DependencySource {
}
