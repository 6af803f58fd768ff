package app.media;

/**
 * Base of the nodes a job keeps for its completion handlers.
 */
public abstract class CoroutineBase {
}
