/*
 * Exposes the feed loader's IO executor under a shared name, so other network work is submitted to
 * that same executor.
 */
package app.media;

import java.util.concurrent.ExecutorService;

/**
 * Shared executors. background runs network work one task at a time, off the main thread, on the
 * feed loader's IO thread.
 */
public final class AppExecutors {
    public static final ExecutorService background = FeedLoader.IO_EXECUTOR;

    private AppExecutors() {
    }
}
