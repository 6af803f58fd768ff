/*
 * Sort key for foreign-key column rows, so each key's columns can be grouped and read in column
 * order.
 */
package app.media;

/**
 * One row of PRAGMA foreign_key_list: the key's id, the column's position in the key, and the
 * local (from) and referenced (to) column names. Orders by id, then position.
 */
public final class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {
    public final int id;
    public final int sequence;
    public final String from;
    public final String to;

    public ForeignKeyWithSequence(int id, int sequence, String from, String to) {
        this.id = id;
        this.sequence = sequence;
        this.from = from;
        this.to = to;
    }

    @Override
    public int compareTo(ForeignKeyWithSequence other) {
        // Example: (id 1, seq 1) sorts after (1, 0) but before (2, 0); sequence only breaks ties
        // within one key.
        int byId = Integer.compare(this.id, other.id);
        return byId != 0 ? byId : Integer.compare(this.sequence, other.sequence);
    }
}
