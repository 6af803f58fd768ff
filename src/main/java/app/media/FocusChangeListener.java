/*
 * Ties button focus to the activity's controlsHideHandler: every focus gain clears that handler's
 * queue and posts a fresh DelayedTask, while focus loss only shrinks the button back.
 */
package app.media;

import android.view.View;

import com.norvino.tv.player.PlayerActivity;

/**
 * Focus handling of the player's buttons (kind 1): the focused button is drawn larger, and while
 * the D-pad moves between buttons the controller's 8 s auto-hide timer starts over.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final PlayerActivity activity;

    public FocusChangeListener(int kind, PlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // 1.2 when focused, 1 otherwise, animated over 150 ms in both directions.
        float scale = hasFocus ? 1.2f : 1f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
        if (hasFocus) {
            // Clears every callback and message on this handler, not just the hide task, so only
            // the new task stays queued.
            activity.controlsHideHandler.removeCallbacksAndMessages(null);
            activity.controlsHideHandler.postDelayed(new DelayedTask(activity, 2), 8000);
        }
    }
}
