package app.media;

/**
 * Outcome of a connect step of plan: nextPlan is a plan to try next, failure what went wrong;
 * neither set means the step succeeded.
 */
public final class ConnectResult {
    public final ConnectionPlan plan;
    public final ConnectionPlan nextPlan;
    public final Throwable failure;

    public ConnectResult(ConnectionPlan plan, ConnectionPlan nextPlan, Throwable failure) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.failure = failure;
    }

    /**
     * A result without a next plan; defaults tells which arguments were left out.
     */
    public ConnectResult(ConnectionPlan plan, Throwable failure, int defaults) {
        this(plan, null, failure);
    }
}
