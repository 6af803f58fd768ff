/*
 * The player uses this observer to keep its channels list and channelIndex current: each delivery
 * replaces the list and searches it by URL for the stream now playing.
 */
package app.media;

import androidx.lifecycle.Observer;

import com.norvino.tv.data.Channel;
import com.norvino.tv.player.PlayerActivity;

import java.util.List;

/**
 * Receives the channel list (kind 16) and locates the playing stream in it. The first time the
 * stream is found, the pending history entry of the opened channel is written.
 */
public final class ChannelListObserver implements Observer<List<Channel>> {
    public final int kind;
    public final PlayerActivity activity;

    public ChannelListObserver(int kind, PlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<Channel> list) {
        PlayerActivity activity = this.activity;
        if (list == null) return;
        // Recorded before the search resets channelIndex, so it tells whether the previous list
        // already held the stream.
        boolean located = activity.channelIndex != -1;
        activity.channels = list;
        activity.channelIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            // channelUrl is compared by equals and must be non-null; e.g. a match at position 3
            // sets channelIndex to 3, and no match leaves it at -1.
            if (activity.channelUrl.equals(list.get(i).url)) {
                activity.channelIndex = i;
                break;
            }
        }
        // Only on first finding it: the history write changes the table, which delivers the
        // list here again.
        if (!located && activity.channelIndex != -1) {
            activity.saveLastChannel();
        }
    }
}
