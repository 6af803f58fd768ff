/*
 * Reads UTF-8 lines from a file stream through an 8192-byte buffer, splitting on line feeds. The
 * unread bytes lie between position and limit. readLine returns a line found wholly in the buffer
 * directly; otherwise it copies bytes into a growing builder across refills. Both methods lock on
 * the stream, and a null buf marks the reader closed.
 */
package app.media;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class BufferedLineReader implements Closeable {
   public byte[] buf;
   public final Charset charset;
   public int position;
   public int limit;
   public final FileInputStream stream;

   /**
    * Any charset other than TextCharsets.UTF_8 is logged and rejected with a NullPointerException,
    * as is a null one.
    */
   public BufferedLineReader(FileInputStream stream, Charset charset) {
      if(charset == null) {
         throw new NullPointerException();
      } else if(!charset.equals(TextCharsets.UTF_8)) {
         ErrorLog.error("Unsupported encoding");
         throw new NullPointerException();
      } else {
         this.stream = stream;
         this.charset = charset;
         this.buf = new byte[8192];
      }
   }

   @Override
   public final void close() throws IOException {
      // Clearing buf makes a second close a no-op and makes later readLine calls throw.
      synchronized(this.stream) {
         if(this.buf != null) {
            this.buf = null;
            this.stream.close();
         }
      }
   }

   public final String readLine() throws IOException {
      synchronized(this.stream) {
         byte[] buffer = this.buf;
         if(buffer == null) {
            throw new IOException("LineReader is closed");
         }

         // At end of stream readLine throws EOFException rather than returning null.
         if(this.position >= this.limit) {
            int read = this.stream.read(buffer, 0, buffer.length);
            if(read == -1) {
               throw new EOFException();
            }
            this.position = 0;
            this.limit = read;
         }

         // look for a line feed among the buffered bytes, dropping a carriage return before it
         for(int i = this.position; i != this.limit; i++) {
            byte[] bytes = this.buf;
            // For bytes a b CR LF, the LF sits at 3, end becomes 2 and the line is "ab"; position
            // then moves to 4, past the LF.
            if(bytes[i] == 10) {
               int start = this.position;
               int end;
               if(i != start) {
                  end = i - 1;
                  if(bytes[end] != 13) {
                     end = i;
                  }
               } else {
                  end = i;
               }
               String line = new String(bytes, start, end - start, this.charset.name());
               this.position = i + 1;
               return line;
            }
         }

         // the line runs past the buffer: collect it across refills
         ByteArrayBuilder out = new ByteArrayBuilder(this, this.limit - this.position + 80);
         while(true) {
            out.write(this.buf, this.position, this.limit - this.position);
            // If the read below throws, limit -1 leaves position >= limit, so the next call
            // refills instead of copying the same bytes again.
            this.limit = -1;
            InputStream in = this.stream;
            byte[] bytes = this.buf;
            int read = in.read(bytes, 0, bytes.length);
            // Bytes already gathered in out are dropped when the stream ends before a line feed.
            if(read == -1) {
               throw new EOFException();
            }
            this.position = 0;
            this.limit = read;

            for(int i = 0; i != this.limit; i++) {
               byte[] current = this.buf;
               if(current[i] == 10) {
                  int start = this.position;
                  if(i != start) {
                     out.write(current, start, i - start);
                  }
                  this.position = i + 1;
                  return out.toString();
               }
            }
         }
      }
   }
}
