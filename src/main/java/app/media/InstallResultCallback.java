/*
 * Receives the result of a profile install as a code plus optional data.
 */
package app.media;

/**
 * Told the result code of a profile installation, with its error where there is one.
 */
public interface InstallResultCallback {
    void onResultReceived(int code, Object data);
}
