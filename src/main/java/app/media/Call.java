/*
 * Typed by body T; clone yields another Call<T>, while cancel and isExecuted concern this one.
 */
package app.media;

/**
 * One HTTP call: run now with execute, or later with enqueue, which reports to the callback.
 */
public interface Call<T> {
    Response<T> execute();

    void cancel();

    Call<T> clone();

    void enqueue(Callback callback);

    boolean isExecuted();
}
