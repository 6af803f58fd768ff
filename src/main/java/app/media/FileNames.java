/*
 * Resolves file names to canonical absolute paths.
 */
package app.media;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class FileNames {
    private FileNames() {
    }

    /**
     * The absolute path of the file name with "." and ".." resolved.
     */
    public static String canonical(String name) {
        try {
            return new File(name).getCanonicalPath();
        } catch (IOException e) {
            // The checked IOException becomes UncheckedIOException, so callers need no throws
            // clause but still get the cause.
            throw new UncheckedIOException(e);
        }
    }
}
