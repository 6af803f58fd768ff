/*
 * A singleton matcher whose matches always returns false; the private constructor keeps NONE the
 * only instance.
 */
package app.media;

/**
 * NONE matches no character, so trimming with it keeps every piece as it is.
 */
public final class CharMatchers extends CharMatcherBase {
    public static final CharMatchers NONE = new CharMatchers();

    private CharMatchers() {
    }

    @Override
    public boolean matches(char c) {
        return false;
    }
}
