/*
 * Static guards that throw IllegalArgumentException with the given message: fail always throws,
 * checkArgument only when condition is false.
 */
package app.media;

/**
 * Argument checks that fail with IllegalArgumentException.
 */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
