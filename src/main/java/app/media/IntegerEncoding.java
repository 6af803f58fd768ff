/*
 * Enum with three constants, DEFAULT, SIGNED and FIXED, and no fields or behavior.
 */
package app.media;

public enum IntegerEncoding {
    DEFAULT,
    SIGNED,
    FIXED;

    IntegerEncoding() {
    }
}
