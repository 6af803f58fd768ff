/*
 * Implementations pick the format; options carries settings that shape the write.
 */
package app.media;

import java.io.File;

/**
 * Writes data to file; returns whether it was written in full.
 */
public interface DataEncoder {
    boolean encode(Object data, File file, Options options);
}
