/*
 * Reads the feed address, fetches the channels and syncs the repository. It then reports through
 * the view model's loading and error LiveData.
 */
package app.media;

import android.app.Application;
import android.content.Context;

import com.norvino.tv.R;

import java.util.ArrayList;

/**
 * Fetches the channel feed and hands it to the repository; blocks on the network, so it runs on
 * AppExecutors.background. The feed address is the "feed_url" setting in "norvino_prefs", with
 * the string resource feed_url as default.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final ChannelViewModel model;

    public RefreshTask(int kind, ChannelViewModel model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void run() {
        Application app = model.getApplication();
        // The address is read on each run, so a changed setting applies to the next refresh.
        String feedUrl = app.getSharedPreferences("norvino_prefs", Context.MODE_PRIVATE)
                .getString("feed_url", app.getString(R.string.feed_url));
        // Links in the feed are encrypted.
        ArrayList channels = FeedLoader.fetchChannels(feedUrl, true);
        model.repository.syncWithRemote(channels);
        // Loading clears first, so the error view shown next is not hidden again.
        model.loading.postValue(Boolean.FALSE);
        if (channels.isEmpty()) {
            // This uses postValue, not setValue, because it runs on a background thread; any empty
            // result posts this error.
            model.error.postValue("Could not load channels. Check your connection and retry.");
        }
    }
}
