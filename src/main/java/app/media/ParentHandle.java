package app.media;

/**
 * The list of nodes a job holds.
 */
public interface ParentHandle {
}
