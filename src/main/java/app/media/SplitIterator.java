/*
 * Builds a Guava Splitter for the given kind and applies the StringSplitter's trimmer and limit.
 * It then iterates the lazy split of toSplit.
 */
package app.media;

import com.google.common.base.Splitter;

import java.util.Iterator;

/**
 * Yields the pieces of toSplit between separators, each trimmed by the splitter's trimmer. Kind 0
 * splits on the one-character matcher held by the TaggedHolder strategy; kind 1 on the separator
 * string of a StringSplitStrategy. Once the splitter's limit is down to one piece, that piece runs
 * to the end of the sequence.
 */
public final class SplitIterator implements Iterator {
    private final Iterator<String> pieces;

    public SplitIterator(SplitStrategy strategy, StringSplitter splitter, CharSequence toSplit, int kind) {
        // The casts throw ClassCastException if strategy does not match kind.
        Splitter on = kind == 0 ? Splitter.on((CharMatcherBase) ((TaggedHolder) strategy).delegate)
                : Splitter.on(((StringSplitStrategy) strategy).text);
        // Example: separator ',', a whitespace trimmer and limit 2 on 'a , b, c' give 'a' and then
        // 'b, c'.
        this.pieces = on.trimResults(splitter.trimmer).limit(splitter.limit).split(toSplit).iterator();
    }

    @Override
    public boolean hasNext() {
        return pieces.hasNext();
    }

    @Override
    public Object next() {
        return pieces.next();
    }
}
