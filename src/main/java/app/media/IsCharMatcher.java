/*
 * A single-character matcher for CharMatcherBase.
 */
package app.media;

/**
 * Matches exactly one character.
 */
public final class IsCharMatcher extends CharMatcherBase {
    public final char match;
    public final int kind;

    public IsCharMatcher(char match, int kind) {
        this.match = match;
        this.kind = kind;
    }

    @Override
    public boolean matches(char c) {
        // A plain case-sensitive char comparison.
        return c == match;
    }
}
