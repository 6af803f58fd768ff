/*
 * Static wrappers that build picture-in-picture params and RemoteAction buttons, and register the
 * receiver that hears those buttons' broadcasts. The two prepare methods are empty, so calling
 * them before the matching builder changes nothing. No method here checks the API level itself.
 */
package app.media;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;

/**
 * Picture-in-picture calls of newer API levels, kept apart so callers reach them only after
 * their own level check (O for params and actions, TIRAMISU for registerReceiver).
 */
public final class PipCompat {
    private PipCompat() {
    }

    // Nothing to set up before building params on the levels this runs on.
    public static void prepareParams() {
    }

    public static PictureInPictureParams.Builder newParamsBuilder() {
        // Returns a fresh builder on each call, so nothing is shared between callers.
        return new PictureInPictureParams.Builder();
    }

    // Nothing to set up before creating actions on the levels this runs on.
    public static void prepareActions() {
    }

    public static RemoteAction createAction(Icon icon, CharSequence title, CharSequence contentDescription,
            PendingIntent intent) {
        return new RemoteAction(icon, title, contentDescription, intent);
    }

    public static RemoteAction createCloseAction(Icon icon, PendingIntent intent) {
        // The title and the content description are both the fixed English word Close, whatever
        // the device language is.
        return new RemoteAction(icon, "Close", "Close", intent);
    }

    // The actions are broadcast by this app only, so the receiver is not exported.
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
