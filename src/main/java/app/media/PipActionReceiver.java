/*
 * A broadcast receiver tied to one PlayerActivity that acts on the intent's action string.
 */
package app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvino.tv.player.PlayerActivity;

/**
 * The picture-in-picture window's actions (kind 2): play/pause toggles playback (the player's
 * state listener then refreshes the actions); close ends the player.
 */
public final class PipActionReceiver extends BroadcastReceiver {
    public final int kind;
    public final PlayerActivity activity;

    public PipActionReceiver(int kind, PlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant comes first, so an intent with no action matches nothing instead of
        // throwing; unknown actions do nothing.
        if ("com.norvino.tv.PIP_PLAY_PAUSE".equals(action)) {
            // Without a player, the broadcast is ignored.
            if (activity.player != null) {
                // Reads the current state when the broadcast arrives, so repeated taps alternate
                // between pause and play.
                if (activity.player.isPlaying()) {
                    activity.player.pause();
                } else {
                    activity.player.play();
                }
            }
        } else if ("com.norvino.tv.PIP_CLOSE".equals(action)) {
            activity.finish();
        }
    }
}
