/*
 * Swaps BufferedInputStream's own buffer for a 65536-byte array taken from arrayPool, so marked
 * data is kept in a pooled array rather than a fresh one.
 */
package app.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Buffers in an array from arrayPool, so that the stream can be read again from its mark;
 * release gives the array back to the pool.
 */
public final class RewindableInputStream extends BufferedInputStream {
    public final ByteArrayPool arrayPool;

    public RewindableInputStream(InputStream in, ByteArrayPool arrayPool) {
        // The 1-byte buffer made here is replaced by the pooled array on the next line.
        super(in, 1);
        this.arrayPool = arrayPool;
        this.buf = (byte[]) arrayPool.get(65536, byte[].class);
    }

    /**
     * Goes back to the mark; past the mark limit this throws UncheckedIOException.
     */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void release() {
        byte[] buffer = buf;
        if (buffer != null) {
            // buf is cleared before the array goes back, so a second release returns nothing
            // twice. Later reads find buf null, which BufferedInputStream treats as a closed
            // stream.
            buf = null;
            arrayPool.put(buffer);
        }
    }
}
