/*
 * A ConnectionPlan for an attempt whose failure is already known: both connect steps return one
 * shared ConnectResult holding the given throwable, and isReady is false. A caller such as
 * TaggedHolder.nextResult therefore calls connectTcp, finds the failure set and throws it. retry,
 * handleSuccess and cancel throw IllegalStateException.
 */
package app.media;

public final class FailedCallStub implements ConnectionPlan {
    public final ConnectResult result;

    public FailedCallStub(Throwable th) {
        this.result = new ConnectResult(this, th, 2);
    }

    @Override
    public final ConnectionPlan retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final NetworkConnection handleSuccess() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final ConnectResult connectTcp() {
        return this.result;
    }

    @Override
    public final ConnectResult connectTls() {
        return this.result;
    }

    @Override
    public final boolean isReady() {
        return false;
    }
}
