/*
 * Final references to three untyped values plus an int tag; nothing here checks their types
 * against kind.
 */
package app.media;

/**
 * Three values held together; kind tells what they are.
 */
public final class MultiHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public MultiHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
