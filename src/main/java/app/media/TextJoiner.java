/*
 * Holds the separator for joining; toText turns any part into text and keeps CharSequences
 * unchanged rather than copying them.
 */
package app.media;

/**
 * Joins parts with separator between them.
 */
public final class TextJoiner {
    public final CharSequence separator;

    public TextJoiner(CharSequence separator) {
        this.separator = separator;
    }

    /**
     * part itself when it is a CharSequence, else its toString.
     */
    public static CharSequence toText(Object part) {
        // A null part fails instanceof and then throws NullPointerException from toString.
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }
}
