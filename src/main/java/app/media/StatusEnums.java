/*
 * The private constructor limits it to the two shared instances, which callers tell apart by
 * reference.
 */
package app.media;

/**
 * Verifiers of two enum fields' numbers, named in a message's info objects.
 */
public final class StatusEnums {
    public static final StatusEnums PRIMARY_VERIFIER = new StatusEnums();
    public static final StatusEnums SECONDARY_VERIFIER = new StatusEnums();

    private StatusEnums() {
    }
}
