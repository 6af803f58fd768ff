/*
 * Throws a checked IOException with the message; it never returns normally.
 */
package app.media;

import java.io.IOException;

public final class IoErrors {
    private IoErrors() {
    }

    public static void raise(String message) throws IOException {
        throw new IOException(message);
    }
}
