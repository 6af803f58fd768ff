package app.media;

/**
 * Two-way converter: reads a value from a Reader, writes one back.
 */
public interface ValueAdapter {
   Object read(Reader reader);

   void write(Object value);
}
