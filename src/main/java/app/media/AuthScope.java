/*
 * An immutable wrapper of a scope number; two instances with the same id are still distinct
 * objects.
 */
package app.media;

/**
 * A sign-in scope known by its number.
 */
public final class AuthScope {
    public final int id;

    public AuthScope(int id) {
        this.id = id;
    }
}
