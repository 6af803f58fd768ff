/*
 * Callback reporting a successful connection, or a failure with an integer code.
 */
package app.media;

public interface ConnectionListener {
    void onError(int code);

    void onConnected();
}
