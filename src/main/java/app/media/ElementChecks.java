/*
 * Null check for elements at a position, naming the index in the exception.
 */
package app.media;

public final class ElementChecks {
    private ElementChecks() {
    }

    /**
     * Throws NullPointerException when the element at index is null.
     */
    public static Object checkNotNull(int index, Object element) {
        // Returns the element unchanged, so the check can be used inline.
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
        return element;
    }
}
