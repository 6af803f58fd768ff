/*
 * addListener takes an executor, so the caller chooses where each listener runs.
 */
package app.media;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

/**
 * A scheduled future that runs listeners once it completes.
 */
public interface ScheduledPendingFuture extends ScheduledFuture {
    void addListener(Runnable listener, Executor executor);
}
