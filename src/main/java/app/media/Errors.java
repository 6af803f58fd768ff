/*
 * Throws IllegalArgumentException with the message; it never returns normally.
 */
package app.media;

public final class Errors {
    private Errors() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
