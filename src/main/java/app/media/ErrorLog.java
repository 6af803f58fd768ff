/*
 * One-line error logging through android.util.Log under the fixed tag "ErrorLog".
 */
package app.media;

import android.util.Log;

/**
 * Writes an error message to the log; the caller decides what happens next.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void error(String message) {
        Log.e("ErrorLog", message);
    }
}
