package app.media;

/**
 * One row of PRAGMA foreign_key_list: the key's id, the column's position in the key, and the
 * local (from) and referenced (to) column names. Orders by id, then position.
 */
public final class x10 implements Comparable<x10> {
    public final int g;
    public final int h;
    public final String i;
    public final String j;

    public x10(int id, int sequence, String from, String to) {
        this.g = id;
        this.h = sequence;
        this.i = from;
        this.j = to;
    }

    @Override
    public int compareTo(x10 other) {
        int byId = Integer.compare(this.g, other.g);
        return byId != 0 ? byId : Integer.compare(this.h, other.h);
    }
}
