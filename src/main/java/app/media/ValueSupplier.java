/*
 * Zero-argument supplier whose result is typed as SuppliedValue rather than Object.
 */
package app.media;

/**
 * Supplies a value.
 */
public interface ValueSupplier {
    SuppliedValue apply();
}
