package app.media;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields the pieces of toSplit between separators, each trimmed by the splitter's trimmer. Kind 0
 * finds one-character separators with the CharMatcherBase held by the TaggedHolder strategy; kind 1
 * finds the separator string of a StringSplitStrategy. Once the splitter's limit is down to one
 * piece, that piece runs to the end of the sequence.
 */
public final class SplitIterator implements Iterator {
    public final SplitStrategy strategy;
    public final CharSequence toSplit;
    public final CharMatcherBase trimmer;
    public final int kind;
    public int offset;
    public int limit;
    private String nextPiece;

    public SplitIterator(SplitStrategy strategy, StringSplitter splitter, CharSequence toSplit, int kind) {
        this.strategy = strategy;
        this.toSplit = toSplit;
        this.trimmer = splitter.trimmer;
        this.limit = splitter.limit;
        this.kind = kind;
    }

    private int separatorStart(int start) {
        if (kind == 0) {
            return ((CharMatcherBase) ((TaggedHolder) strategy).delegate).indexIn(toSplit, start);
        }
        String separator = ((StringSplitStrategy) strategy).text;
        int separatorLength = separator.length();
        positions:
        for (int p = start, last = toSplit.length() - separatorLength; p <= last; p++) {
            for (int i = 0; i < separatorLength; i++) {
                if (toSplit.charAt(i + p) != separator.charAt(i)) {
                    continue positions;
                }
            }
            return p;
        }
        return -1;
    }

    private int separatorEnd(int separatorPosition) {
        if (kind == 0) {
            return separatorPosition + 1;
        }
        return separatorPosition + ((StringSplitStrategy) strategy).text.length();
    }

    private String computeNext() {
        if (offset == -1) {
            return null;
        }
        int start = offset;
        int end;
        int separatorPosition = separatorStart(offset);
        if (separatorPosition == -1) {
            end = toSplit.length();
            offset = -1;
        } else {
            end = separatorPosition;
            offset = separatorEnd(separatorPosition);
        }
        while (start < end && trimmer.matches(toSplit.charAt(start))) {
            start++;
        }
        while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
            end--;
        }
        if (limit == 1) {
            end = toSplit.length();
            offset = -1;
            while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                end--;
            }
        } else {
            limit--;
        }
        return toSplit.subSequence(start, end).toString();
    }

    @Override
    public boolean hasNext() {
        if (nextPiece == null) {
            nextPiece = computeNext();
        }
        return nextPiece != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String piece = nextPiece;
        nextPiece = null;
        return piece;
    }
}
