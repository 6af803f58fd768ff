package app.media;

/**
 * Unchecked exception base recording which ConfigSource the failure came from.
 */
public abstract class ValidationException extends RuntimeException {
   public final ConfigSource source;

   public ValidationException(ConfigSource source, String message) {
      super(message);
      this.source = source;
   }
}
