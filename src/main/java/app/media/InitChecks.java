/*
 * Throws IllegalStateException naming a lateinit property that was read before it was set.
 */
package app.media;

public final class InitChecks {
    private InitChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
