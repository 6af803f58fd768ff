package app.media;

/**
 * A value a ValueSupplier supplies.
 */
public interface SuppliedValue {
}
