/*
 * Turns detector callbacks into actions on PlayerActivity, choosing by which horizontal half was
 * touched and checking the activity's locked flag first; drags feed the shared fields
 * pendingBrightnessDelta and brightnessLevel through adjustBrightness.
 */
package app.media;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.norvino.tv.player.PlayerActivity;

/**
 * Touch gestures on the video: a tap shows or hides the controller, a double tap seeks 10 s back
 * (left half) or forward (right half), a vertical drag changes brightness (left half) or volume
 * (right half). Nothing but the lock overlay reacts while the player is locked.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerActivity activity;

    public GestureListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // GestureDetector passes this value back from onTouchEvent for the down event; returning
        // true claims every touch.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (activity.locked) return true;
        if (activity.playerView.isControllerFullyVisible()) {
            activity.playerView.hideController();
        } else {
            activity.playerView.showController();
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (activity.locked) return true;
        // Half the width as a float; a tap exactly at the middle counts as forward.
        boolean backward = e.getX() < activity.playerView.getWidth() / 2f;
        activity.seekBy(backward ? -10000 : 10000);
        activity.showSeekIndicator(backward);
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int height = activity.playerView.getHeight();
        // e1 may be null when the start of the drag was missed; a height of 0 before layout would
        // make delta infinite.
        if (activity.locked || e1 == null || height == 0) return false;
        // Only mostly vertical drags count; distanceY is positive when the finger moves up.
        if (Math.abs(distanceY) <= Math.abs(distanceX)) return false;
        // Fraction of the view's height: at 1000 px high, a 20 px step gives 0.02, so one
        // full-height drag spans the whole 0..1 range.
        float delta = distanceY / height;
        if (e1.getX() < activity.playerView.getWidth() / 2f) {
            adjustBrightness(delta);
        } else {
            activity.adjustVolume(delta);
        }
        return true;
    }

    // Like adjustVolume: the drag adds up in pendingBrightnessDelta and the window brightness
    // changes once the total reaches 1%, kept within 1%..100%.
    private void adjustBrightness(float delta) {
        activity.pendingBrightnessDelta += delta;
        // Small steps wait and add up: 0.006 then 0.006 makes 0.012, which is then applied.
        if (Math.abs(activity.pendingBrightnessDelta) < 0.01f) return;
        // Example: 0.995 + 0.02 clamps to 1.0; the excess is lost, because the pending total is
        // reset either way.
        activity.brightnessLevel = Math.max(0.01f, Math.min(1f, activity.brightnessLevel + activity.pendingBrightnessDelta));
        activity.pendingBrightnessDelta = 0f;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = activity.brightnessLevel;
        activity.getWindow().setAttributes(attributes);
        // Rounded to the nearest percent: 0.555 shows as 56%.
        int pct = Math.round(activity.brightnessLevel * 100);
        activity.brightnessText.setText(pct + "%");
        // The progress bar may be absent; the text is always set.
        if (activity.brightnessProgress != null) activity.brightnessProgress.setProgress(pct);
        activity.showTemporarily(activity.brightnessIndicator);
    }
}
