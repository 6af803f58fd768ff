/*
 * Sits between a call and its caller's callback: results arriving on any thread are re-posted to
 * call.executor before callback sees them.
 */
package app.media;

/**
 * Hands the outcome of the wrapped call on to callback on the call's executor.
 */
public final class CallbackWrapper implements Callback {
    public final ExecutorCallWrapper call;
    public final Callback callback;
    public final int kind;
    public final boolean flag;

    public CallbackWrapper(ExecutorCallWrapper call, Callback callback, int kind, boolean flag) {
        this.call = call;
        this.callback = callback;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call ignored, Response response) {
        // Passes call, the ExecutorCallWrapper, to the callback in place of the incoming call
        // argument, which goes unused.
        call.executor.execute(() -> callback.onResponse(call, response));
    }

    @Override
    public void onFailure(Call ignored, Throwable failure) {
        call.executor.execute(() -> callback.onFailure(call, failure));
    }
}
