package app.media;

/**
 * Rejects a value of a type that is not supported.
 */
public final class Preconditions2 {
   private Preconditions2() {
   }

   public static void d() {
      throw new IllegalArgumentException();
   }
}
