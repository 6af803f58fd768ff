/*
 * Starts the call as soon as adapt runs and links it to a CompletableFuture both ways: the
 * callback completes the future, and cancelling the future can reach the call.
 */
package app.media;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

/**
 * Adapts a call to a CompletableFuture. Mode 0 completes with the body of a successful response
 * and fails on any other status; mode 1 completes with the Response itself. Cancelling the future
 * with mayInterruptIfRunning cancels the call.
 */
public final class FutureResponseAdapter implements ResponseAdapter {
    /**
     * Any mode other than 1 behaves like 0.
     */
    public final int mode;
    public final Type responseType;

    public FutureResponseAdapter(int mode, Type responseType) {
        this.mode = mode;
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(final Call call) {
        final CompletableFuture future = new CompletableFuture() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // With false the future is still cancelled, but the call keeps running and its
                // later complete calls have no effect.
                if (mayInterruptIfRunning) {
                    call.cancel();
                }
                return super.cancel(mayInterruptIfRunning);
            }
        };
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                // Mode 1 completes even for error statuses, so the caller must read response.code
                // itself.
                if (mode == 1) {
                    future.complete(response);
                } else if (response.isSuccessful()) {
                    future.complete(response.body);
                } else {
                    // Example: a 404 in mode 0 fails the future with IOException "HTTP 404".
                    future.completeExceptionally(new IOException("HTTP " + response.code));
                }
            }

            @Override
            public void onFailure(Call c, Throwable failure) {
                // The failure reported by the call passes through unchanged as the future's cause.
                future.completeExceptionally(failure);
            }
        });
        return future;
    }
}
