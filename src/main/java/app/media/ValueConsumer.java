package app.media;

/**
 * Callback that receives a single value of any type.
 */
public interface ValueConsumer {
   void accept(Object value);
}
