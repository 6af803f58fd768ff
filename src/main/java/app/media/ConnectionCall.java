/*
 * Being volatile, canceled set on one thread is seen by the thread doing the search.
 */
package app.media;

/**
 * The call a connection is looked for; canceled stops the search.
 */
public final class ConnectionCall {
    public volatile boolean canceled;
}
