/*
 * Checked exception carrying a message, optionally with the underlying cause.
 */
package app.media;

public final class InitException extends Exception {
   public InitException(String message) {
      super(message);
   }

   public InitException(String message, Throwable cause) {
      super(message, cause);
   }
}
