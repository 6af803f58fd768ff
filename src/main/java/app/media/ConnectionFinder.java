/*
 * nextResult yields a connection; planner exposes the planner whose plans are tried.
 */
package app.media;

/**
 * Finds a connection for a call, trying the plans of its planner.
 */
public interface ConnectionFinder {
    NetworkConnection nextResult();

    ConnectionPlanner planner();
}
