/*
 * On click, sets the view model's loading flag and queues a RefreshTask on the background
 * executor.
 */
package app.media;

import android.view.View;

import com.norvino.tv.ui.MainActivity;

/**
 * The error view's Retry button: marks loading and fetches the feed again, as the screen does on
 * start.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public RetryClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ChannelViewModel model = activity.viewModel;
        // setValue is allowed here because click handlers run on the main thread, and it updates
        // observers before the fetch is queued.
        model.loading.setValue(Boolean.TRUE);
        AppExecutors.background.execute(new DeferredRunnable(7, new RefreshTask(16, model)));
    }
}
