/*
 * The immutable outcome of connectTcp or connectTls.
 */
package app.media;

/**
 * Outcome of a connect step of a plan: nextPlan is a plan to try next, failure what went wrong;
 * neither set means the step succeeded.
 */
public final class ConnectResult {
    public final ConnectionPlan nextPlan;
    public final Throwable failure;

    /**
     * A result of plan without a next plan; defaults tells which arguments were left out.
     */
    public ConnectResult(ConnectionPlan plan, Throwable failure, int defaults) {
        // This constructor always leaves nextPlan null, so whether the step failed rests on
        // failure alone, with null meaning success.
        this.nextPlan = null;
        this.failure = failure;
    }
}
