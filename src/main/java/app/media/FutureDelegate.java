/*
 * A Future that also takes completion listeners, each run on the executor given with it.
 */
package app.media;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs each listener on its executor once it completes.
 */
public interface FutureDelegate extends Future {
    void addListener(Runnable listener, Executor executor);
}
