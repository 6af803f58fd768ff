/*
 * Small helpers for three-string concatenation and for decoding stored ordinals.
 */
package app.media;

public final class MathUtil {
    private MathUtil() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The ordinal of an enum value kept as ordinal + 1, where 0 stands for null.
     */
    public static int ordinal(int value) {
        // Example: stored 3 gives ordinal 2; stored 0 throws NullPointerException.
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
