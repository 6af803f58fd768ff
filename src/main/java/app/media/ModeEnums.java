/*
 * Stateless singleton; VERIFIER is its only instance.
 */
package app.media;

/**
 * Verifier of an enum field's numbers, named in a message's info objects.
 */
public final class ModeEnums {
    public static final ModeEnums VERIFIER = new ModeEnums();

    private ModeEnums() {
    }
}
