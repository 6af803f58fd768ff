/*
 * Static helpers that read the extras Bundle of a platform PlaybackState and set one on its
 * Builder, calling the framework methods directly.
 */
package app.media;

import android.media.session.PlaybackState;
import android.os.Bundle;

public abstract class PlaybackStateBundles {
    public static Bundle getExtras(PlaybackState playbackState) {
        return playbackState.getExtras();
    }

    public static void setExtras(PlaybackState.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
