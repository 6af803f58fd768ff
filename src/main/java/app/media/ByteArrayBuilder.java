/*
 * Extends ByteArrayOutputStream so that a line can grow across refills; reader supplies only the
 * charset used for decoding.
 */
package app.media;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Collects the bytes of a line that spans buffer refills. toString decodes them with the reader's
 * charset and drops a carriage return at the end.
 */
public final class ByteArrayBuilder extends ByteArrayOutputStream {
    public final BufferedLineReader reader;

    public ByteArrayBuilder(BufferedLineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    @Override
    public String toString() {
        // Only one trailing byte 13 is dropped: bytes "ab\r" with count 3 give length 2, and count
        // 0 gives an empty string.
        int length = (count > 0 && buf[count - 1] == 13) ? count - 1 : count;
        try {
            return new String(buf, 0, length, reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
