package app.media;

/**
 * Handles what a dependency graph hands it.
 */
public interface DependencyHandler {
}
