package app.media;

import java.util.List;

/**
 * A repeated long field.
 */
public interface LongSequence extends List<Long> {
}
