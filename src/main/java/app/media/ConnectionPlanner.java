/*
 * Subclasses supply route-based plans through planConnect and hasMoreRoutes; the shared deque lets
 * deferred plans go ahead of those.
 */
package app.media;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Plans connection attempts for call. Plans deferred by an earlier attempt come first, in the
 * order they were put at the front; after them come new plans for the next routes.
 */
public abstract class ConnectionPlanner {
    public final ConnectionCall call;
    public final Deque deferredPlans = new ArrayDeque();

    protected ConnectionPlanner(ConnectionCall call) {
        this.call = call;
    }

    public ConnectionPlan plan() {
        if (!deferredPlans.isEmpty()) {
            // Deferred plans are taken from the front; planConnect is reached only once none are
            // left.
            return (ConnectionPlan) deferredPlans.removeFirst();
        }
        return planConnect();
    }

    /**
     * Whether another plan can be tried after failedConnection failed.
     */
    public boolean hasNext(NetworkConnection failedConnection) {
        // True while any plan is deferred, even when no routes remain.
        return !deferredPlans.isEmpty() || hasMoreRoutes();
    }

    protected abstract ConnectionPlan planConnect();

    protected abstract boolean hasMoreRoutes();
}
