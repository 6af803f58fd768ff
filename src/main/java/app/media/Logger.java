/*
 * Nothing is written anywhere: every method throws, IllegalArgumentException for argument and
 * requirement checks and IllegalStateException for error and state.
 */
package app.media;

/**
 * Reports a broken rule by throwing with the given message.
 */
public final class Logger {
    private Logger() {
    }

    public static void reportArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Throws the same exception type as reportState.
     */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportRequirement(String message) {
        throw new IllegalArgumentException(message);
    }
}
