/*
 * Holds one value behind the instance lock: getValue and compareAndSet both synchronize, so two
 * callers passing the same expect cannot both succeed.
 */
package app.media;

import java.util.Objects;

/**
 * A value read and replaced atomically. null is stored as RuntimeHelpers.nullSymbol, so
 * compareAndSet takes the stored form as expect, as getValue's callers hand it back.
 */
public final class AtomicState {
    private Object state;

    public AtomicState(Object initial) {
        this.state = initial == null ? RuntimeHelpers.nullSymbol : initial;
    }

    public synchronized Object getValue() {
        Object current = state;
        return current == RuntimeHelpers.nullSymbol ? null : current;
    }

    /**
     * Stores update when the stored value equals expect, and tells whether it did.
     */
    public synchronized boolean compareAndSet(Object expect, Object update) {
        // The match is by equals, not identity; e.g. new AtomicState(null) stores nullSymbol,
        // getValue returns null, and compareAndSet(nullSymbol, "a") then succeeds.
        if (!Objects.equals(state, expect)) {
            return false;
        }
        state = update == null ? RuntimeHelpers.nullSymbol : update;
        return true;
    }
}
