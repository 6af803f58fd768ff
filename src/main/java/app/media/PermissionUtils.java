/*
 * Thin wrappers over the androidx compat permission calls.
 */
package app.media;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission check and request.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static int check(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        // Asynchronous: the answer arrives later in the activity's onRequestPermissionsResult,
        // with the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
