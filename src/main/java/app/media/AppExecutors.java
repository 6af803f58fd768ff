package app.media;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors. background runs network work one task at a time, off the main thread.
 */
public final class AppExecutors {
    public static final ExecutorService background = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }
}
