/*
 * An immutable pair of code and body; isSuccessful looks only at the code.
 */
package app.media;

/**
 * The HTTP status code of a finished call and its body.
 */
public final class Response<T> {
    public final int code;
    public final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        // Only 2xx codes count: 204 succeeds, while 304 does not.
        return code >= 200 && code < 300;
    }
}
