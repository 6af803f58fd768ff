/*
 * Each subclass implements the instance load; the static load ignores defaults and calls owner's
 * load with the same key and continuation.
 */
package app.media;

/**
 * Loads values by key. A load may suspend: it then returns a marker and goes on later through
 * its continuation.
 */
public abstract class Repository {
    public abstract Object load(String key, SuspendContinuation continuation);

    /**
     * Calls owner's load; defaults tells which arguments were left out.
     */
    public static Object load(Repository owner, String key, int defaults, SuspendContinuation continuation) {
        return owner.load(key, continuation);
    }
}
