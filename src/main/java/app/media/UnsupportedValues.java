/*
 * Static helper whose reject always throws an IllegalArgumentException carrying no message.
 */
package app.media;

/**
 * Rejects a value of a type that is not supported.
 */
public final class UnsupportedValues {
   private UnsupportedValues() {
   }

   public static void reject() {
      throw new IllegalArgumentException();
   }
}
