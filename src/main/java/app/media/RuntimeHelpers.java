/*
 * Static helpers: a marker that stands for null, and a guarded addSuppressed.
 */
package app.media;

public final class RuntimeHelpers {
    /**
     * Stands for null where null can't be stored.
     */
    public static final StringSplitStrategy nullSymbol = new StringSplitStrategy("NULL", 0);

    private RuntimeHelpers() {
    }

    /**
     * Adds suppressed to exception's suppressed exceptions, unless both are the same.
     */
    public static void addSuppressed(Throwable exception, Throwable suppressed) {
        // Throwable.addSuppressed throws IllegalArgumentException when an exception would suppress
        // itself, so that case is skipped.
        if (exception != suppressed) {
            exception.addSuppressed(suppressed);
        }
    }
}
