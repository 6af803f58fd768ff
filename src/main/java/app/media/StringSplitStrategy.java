/*
 * One class serves both as a separator strategy and as a printable marker; kind decides which
 * toString applies.
 */
package app.media;

import java.util.Iterator;

/**
 * Kind 1 splits on the separator string text. Any other kind is a named marker value, such as
 * RuntimeHelpers.nullSymbol, that stands for null where null can't be stored.
 */
public final class StringSplitStrategy implements SplitStrategy {
    public final String text;
    public final int kind;

    public StringSplitStrategy(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Iterator iterator(StringSplitter splitter, CharSequence sequence) {
        // Passes kind 1 to SplitIterator whatever this object's own kind is, so text is always
        // used as the separator.
        return new SplitIterator(this, splitter, sequence, 1);
    }

    @Override
    public String toString() {
        if (kind == 1) {
            return super.toString();
        }
        // A marker prints its text in angle brackets, for example <NULL>.
        return "<" + text + ">";
    }
}
