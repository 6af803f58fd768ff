package app.media;

/**
 * Decides for each character whether it matches.
 */
public abstract class CharMatcherBase {
    public abstract boolean matches(char c);

    /**
     * Index of the first matching character at or after start, or -1 when none matches.
     */
    public int indexIn(CharSequence sequence, int start) {
        int length = sequence.length();
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
