/*
 * Closes the dialog, then maps the chosen row index to one activity call.
 */
package app.media;

import android.content.DialogInterface;

import com.norvino.tv.player.PlayerActivity;

/**
 * The settings dialog (kind 1): entry 0 cycles the aspect ratio, 1 opens the sleep timer,
 * anything else (Cancel) just closes the dialog.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public SettingsClickListener(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the settings dialog is not left open under the sleep timer
        // dialog.
        dialog.dismiss();
        if (which == 0) {
            activity.toggleAspectRatio();
        } else if (which == 1) {
            activity.showSleepTimerDialog();
        }
    }
}
