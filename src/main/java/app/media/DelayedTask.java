/*
 * One Runnable class covers several player timeouts, chosen by kind. Each run reads and writes
 * PlayerActivity fields directly, and view fields that are null are skipped instead of being
 * touched.
 */
package app.media;

import android.view.View;

import com.norvino.tv.data.Channel;
import com.norvino.tv.player.PlayerActivity;

/**
 * The player's delayed jobs; kind picks the job: 0 plays the channel number typed on the remote
 * and hides the input, 1 hides the channel banner, 2 and 3 hide the controller (key timer and
 * play/pause timer).
 */
public final class DelayedTask implements Runnable {
    public final PlayerActivity activity;
    public final int kind;

    public DelayedTask(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                String typed = activity.channelNumberBuffer.toString();
                // Cleared before any check, so the next digit starts a new number even when this
                // one is ignored.
                activity.channelNumberBuffer.setLength(0);
                if (activity.channelNumberInputText != null) {
                    activity.channelNumberInputText.setVisibility(View.GONE);
                }
                if (typed.isEmpty() || activity.channels == null) {
                    return;
                }
                // Channel numbers are 1-based, as shown on the banner; other numbers are ignored.
                int number = Integer.parseInt(typed);
                // E.g. "12" with 40 channels sets channelIndex 11 and plays the twelfth channel,
                // while "0" or "41" does nothing.
                if (number >= 1 && number <= activity.channels.size()) {
                    activity.channelIndex = number - 1;
                    activity.playChannel((Channel) activity.channels.get(number - 1));
                }
                return;
            case 1:
                View banner = activity.channelInfoBanner;
                if (banner != null) {
                    // Fades out while sliding 100 px to the left over 400 ms; HideEndAction then
                    // runs on banner.
                    banner.animate().alpha(0f).translationX(-100f).setDuration(400)
                            .withEndAction(new HideEndAction(banner, 0)).start();
                }
                return;
            case 2:
            case 3:
                if (activity.playerView != null) {
                    // Both timers end the same way, so the controller hides whichever one fired.
                    activity.playerView.hideController();
                }
                return;
            default:
                return;
        }
    }
}
