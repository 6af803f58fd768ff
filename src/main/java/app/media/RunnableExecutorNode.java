/*
 * Singly linked node pairing a Runnable with the Executor it is bound to. next is mutable for
 * chaining, and EMPTY has both values null.
 */
package app.media;

import java.util.concurrent.Executor;

public final class RunnableExecutorNode {
    public static final RunnableExecutorNode EMPTY = new RunnableExecutorNode(null, null);
    public final Executor executor;
    public RunnableExecutorNode next;
    public final Runnable runnable;

    public RunnableExecutorNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
