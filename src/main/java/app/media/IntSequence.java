package app.media;

import java.util.List;

/**
 * A repeated int field.
 */
public interface IntSequence extends List<Integer> {
}
