/*
 * Hook a job calls once its work is done.
 */
package app.media;

/**
 * Released once the work it belongs to is complete.
 */
public interface JobElement {
    void onCompletion();
}
