package com.norvino.tv.data;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.lifecycle.LiveData;

/**
 * All writes run on one background thread, so a sync and later updates apply in submission order
 * and never overlap. Reads hand back the DAO's LiveData directly.
 */
public class ChannelRepository {

    private final ChannelDao channelDao;
    private final ExecutorService executor;

    public ChannelRepository(Application application) throws NoSuchMethodException, InvocationTargetException {
        AppDatabase appDatabase = AppDatabase.getInstance(application);
        this.channelDao = appDatabase.channelDao();
        this.executor = Executors.newSingleThreadExecutor();
    }

    // Sync: atualiza o banco com a lista remota, mas preserva Favoritos e Históricos
    public void syncWithRemote(List<Channel> remoteChannels) {
        // A null or empty remote list is ignored, so an empty fetch never clears the stored
        // channels.
        if (remoteChannels == null || remoteChannels.isEmpty()) return;

        // The list is read later on the executor thread, and id, isFavorite and lastWatchedAt of
        // its Channel objects are overwritten there.
        executor.execute(() -> {
            // Remove canais duplicados pela URL, mantendo a última ocorrência de cada URL.
            LinkedHashMap<String, Channel> uniqueChannels = new LinkedHashMap<>();
            for (Channel c : remoteChannels) {
                // Keeps the first position of a URL but the last Channel for it: [A url1, B url2,
                // C url1] gives [C, B]. Channels with a null url are dropped.
                if (c.url != null) uniqueChannels.put(c.url, c);
            }
            ArrayList<Channel> cleanList = new ArrayList<>(uniqueChannels.values());

            List<Channel> oldChannels = channelDao.getAllChannelsList();
            ArrayList<String> remoteUrls = new ArrayList<>();

            for (Channel newChannel : cleanList) {
                if (newChannel.url != null) remoteUrls.add(newChannel.url);
                for (Channel oldChannel : oldChannels) {
                    // The first stored row matching by URL, or by title ignoring case, donates id,
                    // favorite and history. A title match takes only a row whose URL left the
                    // feed, and a row donates once, so no two remote channels share an id.
                    if ((newChannel.url != null && newChannel.url.equals(oldChannel.url)) ||
                            (newChannel.title != null && newChannel.title.equalsIgnoreCase(oldChannel.title)
                                    && !uniqueChannels.containsKey(oldChannel.url))) {
                        newChannel.id = oldChannel.id;
                        newChannel.isFavorite = oldChannel.isFavorite;
                        newChannel.lastWatchedAt = oldChannel.lastWatchedAt;
                        oldChannels.remove(oldChannel);
                        break;
                    }
                }
            }
            // A row matched only by title is deleted here, then re-created under its old id by
            // insertAll, so its favorite and history move to the new URL.
            channelDao.deleteOldChannels(remoteUrls);
            channelDao.insertAll(cleanList);
        });
    }

    public LiveData<List<Channel>> getAllChannels() {
        return channelDao.getAllChannels();
    }

    public LiveData<List<Channel>> getFavorites() {
        return channelDao.getFavorites();
    }

    public LiveData<List<Channel>> getHistory() {
        return channelDao.getHistory();
    }

    public LiveData<List<Channel>> searchChannels(String query) {
        return channelDao.searchChannels(query);
    }

    public LiveData<List<Channel>> getChannelsByCategory(String category) {
        return channelDao.getChannelsByCategory(category);
    }

    public void updateChannel(Channel channel) {
        executor.execute(() -> channelDao.update(channel));
    }
}
