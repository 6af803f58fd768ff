/*
 * Immutable pair of a Context and an integer kind, both fixed in the constructor and read directly
 * as public fields.
 */
package app.media;

import android.content.Context;

/**
 * A context with the kind of use it is kept for.
 */
public final class TaggedPair {
    public final Context context;
    public final int kind;

    public TaggedPair(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
