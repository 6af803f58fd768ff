/*
 * Stateless singleton; VERIFIER is its only instance, made once.
 */
package app.media;

/**
 * Verifier of an enum field's numbers, named in a message's info objects.
 */
public final class PayloadEnums {
    public static final PayloadEnums VERIFIER = new PayloadEnums();

    private PayloadEnums() {
    }
}
