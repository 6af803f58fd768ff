/*
 * onResponse receives the call and its response; onFailure receives the call and the throwable.
 */
package app.media;

/**
 * Told the outcome of an enqueued call.
 */
public interface Callback {
    void onResponse(Call call, Response response);

    void onFailure(Call call, Throwable failure);
}
