/*
 * Each run posts a lambda through runOnUiThread, since a Timer thread may not touch views. new
 * Date() is taken when the lambda runs on the UI thread, not when the timer fires.
 */
package app.media;

import com.norvino.tv.ui.MainActivity;

import java.util.Date;
import java.util.TimerTask;

/**
 * Runs on the timer's thread each minute and puts the current time into the header clock on the
 * UI thread.
 */
public final class RefreshTimerTask extends TimerTask {
    public final MainActivity activity;

    public RefreshTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(() -> activity.timeText.setText(activity.timeFormat.format(new Date())));
    }
}
