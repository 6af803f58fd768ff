/*
 * Implementations also receive the StringSplitter, so its settings shape each split.
 */
package app.media;

import java.util.Iterator;

/**
 * How a StringSplitter finds its separators: iterator returns the pieces of sequence one by one.
 */
public interface SplitStrategy {
    Iterator iterator(StringSplitter splitter, CharSequence sequence);
}
