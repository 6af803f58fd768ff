/*
 * Base for futures that pass their work on to a delegate; subclasses choose the delegate and
 * supply addListener.
 */
package app.media;

import java.util.concurrent.Executor;

/**
 * A future that hands its calls on to the object delegate returns.
 */
public abstract class ForwardingFuture {
    protected ForwardingFuture() {
    }

    protected abstract Object delegate();

    public abstract void addListener(Runnable listener, Executor executor);

    @Override
    public String toString() {
        // Uses the delegate's text; a null delegate makes this throw NullPointerException.
        return delegate().toString();
    }
}
