/*
 * Reacts to the player's callbacks by writing straight into the activity's fields:
 * loadingIndicator, retryCount, mainHandler and the picture-in-picture params. The listener is
 * also the Runnable for retries. An error posts this same object on mainHandler, and run later
 * prepares the player again.
 */
package app.media;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.norvino.tv.player.PlayerActivity;

/**
 * Follows the player: the loading indicator shows while buffering, a failed stream is prepared
 * again after retryDelayMs up to maxRetries times in a row (retryCount, reset once the stream
 * plays or the channel changes), and the picture-in-picture play/pause action follows playback.
 */
public final class PlayerStateListener implements Player.Listener, Runnable {
    public final PlayerActivity activity;
    /**
     * With 3, errors one to three each schedule a retry, and a fourth error in a row shows Stream
     * unavailable instead.
     */
    public final int maxRetries = 3;
    public final long retryDelayMs = 3000;

    public PlayerStateListener(PlayerActivity activity) {
        this.activity = activity;
        // Added after prepare(): the indicator starts from the state the player is already in.
        onPlaybackStateChanged(activity.player.getPlaybackState());
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (activity.loadingIndicator != null) {
            activity.loadingIndicator.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        }
        if (playbackState == Player.STATE_READY) {
            // Clearing the count here gives each later failure the full set of retries again.
            activity.retryCount = 0;
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        activity.updatePipParams();
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        if (activity.loadingIndicator != null) activity.loadingIndicator.setVisibility(View.GONE);
        // Example: retryCount 0 becomes 1, a Reconnecting... (1/3) toast shows, and run fires 3000
        // ms later.
        if (activity.retryCount < maxRetries) {
            activity.retryCount++;
            Toast.makeText(activity, "Reconnecting... (" + activity.retryCount + "/" + maxRetries + ")", Toast.LENGTH_SHORT).show();
            activity.mainHandler.postDelayed(this, retryDelayMs);
        } else {
            Toast.makeText(activity, "Stream unavailable", Toast.LENGTH_LONG).show();
        }
    }

    // The retry: prepare() makes a player in the error state load its current item again.
    @Override
    public final void run() {
        // The player field is read again when the delayed retry fires; if it is null by then, the
        // retry is skipped.
        if (activity.player != null) {
            activity.player.prepare();
            activity.player.setPlayWhenReady(true);
        }
    }
}
