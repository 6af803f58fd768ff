package app.media;

/**
 * One HTTP call: run now with execute, or later with enqueue, which reports to the callback.
 */
public interface Call {
    Response execute();

    void cancel();

    Call clone();

    void enqueue(Callback callback);

    boolean isExecuted();
}
