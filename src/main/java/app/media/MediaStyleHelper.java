/*
 * Sets remote playback info on a media notification style only when enabled, returning the same
 * style.
 */
package app.media;

import android.app.Notification;
import android.app.PendingIntent;

public abstract class MediaStyleHelper {
   public static Notification.MediaStyle applyRemotePlaybackInfo(Notification.MediaStyle style, CharSequence deviceName, int iconResource, PendingIntent intent, Boolean enabled) {
      // A null enabled throws NullPointerException when unboxed.
      if (enabled) {
         style.setRemotePlaybackInfo(deviceName, iconResource, intent);
      }

      return style;
   }
}
