/*
 * Takes nodes back into a job when they are released.
 */
package app.media;

/**
 * The job a node belongs to; the node hands itself to attach when it is released.
 */
public interface JobHandle {
    void attach(AbstractJobCoroutine node);
}
