/*
 * Null-aware equality: two nulls are equal, one null is not, otherwise first.equals(second)
 * decides.
 */
package app.media;

import java.util.Objects;

public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
