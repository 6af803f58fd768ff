/*
 * Forwards every event on the video view to the activity's gestureDetector, then zeroes
 * pendingVolumeDelta and pendingBrightnessDelta when the touch ends.
 */
package app.media;

import android.view.MotionEvent;
import android.view.View;

import com.norvino.tv.player.PlayerActivity;

/**
 * Hands the video area's touches to the activity's gesture detector. When a finger lifts, the
 * partial volume and brightness steps of that drag are dropped, so each drag starts afresh.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final PlayerActivity activity;

    public PlayerTouchListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // CANCEL counts too, so a gesture taken away by a parent view also starts the next drag
        // from zero.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.pendingVolumeDelta = 0f;
            activity.pendingBrightnessDelta = 0f;
        }
        // Returning true claims the touch from ACTION_DOWN on, so this view keeps getting the rest
        // of the gesture's events.
        return true;
    }
}
