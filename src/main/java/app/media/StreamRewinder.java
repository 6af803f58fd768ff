/*
 * rewindAndGet returns the data untyped, so callers cast it to the type they expect.
 */
package app.media;

/**
 * Gives the data again from its start; cleanup frees what rewinding needed.
 */
public interface StreamRewinder {
    Object rewindAndGet();

    void cleanup();
}
