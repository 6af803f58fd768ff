package com.norvino.tv.data;

import java.util.List;

import app.media.li0;

public interface ChannelDao {
    li0 getAllChannels();

    List<Channel> getAllChannelsList();

    li0 getFavorites();

    li0 getHistory();

    li0 searchChannels(String query);

    li0 getChannelsByCategory(String category);

    /**
     * url is unique in the table, so at most one row can match.
     */
    Channel getChannelByUrl(String url);

    long insert(Channel channel);

    void insertAll(List<Channel> channels);

    void update(Channel channel);

    void deleteOldChannels(List<String> urls);
}
