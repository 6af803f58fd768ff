/*
 * Each click first clears unusedHandler, then posts activity::finish on it for a positive choice.
 * One toast reports the outcome either way.
 */
package app.media;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norvino.tv.player.PlayerActivity;

/**
 * The sleep timer dialog: the chosen entry's minutes (parallel arrays) start the timer that
 * closes the player; 0 minutes (Cancel) clears a running timer. The timer lives on the
 * activity's own handler for it, so choosing again replaces the earlier timer.
 */
public final class SleepTimerClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final int[] minutes;
    public final String[] options;

    public SleepTimerClickListener(PlayerActivity activity, int[] minutes, String[] options) {
        this.activity = activity;
        this.minutes = minutes;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes both minutes and options, so both need one entry per dialog row.
        int chosen = minutes[which];
        // Removing with null clears every callback and message on that handler, not only an
        // earlier finish.
        activity.unusedHandler.removeCallbacksAndMessages(null);
        if (chosen > 0) {
            // The long multiplier keeps large choices from overflowing int: 30 minutes gives
            // 1,800,000 ms.
            activity.unusedHandler.postDelayed(activity::finish, chosen * 60000L);
            Toast.makeText(activity, "Sleep timer: " + options[which], Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Sleep timer off", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
