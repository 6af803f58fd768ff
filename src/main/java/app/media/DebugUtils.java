/*
 * Uses the identity hash, so an overridden hashCode has no effect and equal objects may print
 * differently.
 */
package app.media;

public final class DebugUtils {
    private DebugUtils() {
    }

    /**
     * The identity hash code of value in hexadecimal, as Object.toString shows it.
     */
    public static String identityHash(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
