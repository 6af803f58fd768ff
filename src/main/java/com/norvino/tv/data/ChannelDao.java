/*
 * Channel data-access contract: LiveData queries for all, favorites, history, search and category,
 * plus synchronous lookup, inserts, update and URL-list deletion.
 */
package com.norvino.tv.data;

import java.util.List;

import androidx.lifecycle.LiveData;

public interface ChannelDao {
    LiveData getAllChannels();

    List<Channel> getAllChannelsList();

    LiveData getFavorites();

    LiveData getHistory();

    LiveData searchChannels(String query);

    LiveData getChannelsByCategory(String category);

    Channel getChannelByUrl(String url);

    long insert(Channel channel);

    void insertAll(List<Channel> channels);

    void update(Channel channel);

    void deleteOldChannels(List<String> urls);
}
