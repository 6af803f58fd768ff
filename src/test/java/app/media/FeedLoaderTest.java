/*
 * Robolectric tests of FeedLoader.fetchChannels against a LocalStubServer that serves files by
 * name and counts requests per path. The first test checks which channels survive filtering, their
 * order, orderIndex, and the resolved url and logo. The second checks that a missing feed is
 * requested three times before an empty list comes back.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvino.tv.api.LocalStubServer;
import com.norvino.tv.data.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedLoaderTest {
    @Test
    public void stubFeedGivesKeptChannelsInOrder() throws Exception {
        LocalStubServer server = new LocalStubServer();
        try {
            ArrayList<Channel> channels = FeedLoader.fetchChannels(server.url("feed.xml"), true);
            // Goal TV (offline) and Silent Movies (no link) are skipped.
            List<String> kept = new ArrayList<>();
            for (int i = 0; i < channels.size(); i++) {
                kept.add(channels.get(i).title + "/" + channels.get(i).category);
                // orderIndex must be renumbered from 0 after skipped entries, so it matches each
                // channel's position in the kept list.
                assertEquals(i, channels.get(i).orderIndex);
            }
            assertEquals(List.of("Morning News/News", "World Report 24/News", "Sport Arena/Sports",
                    "Cinema Max/Movies", "Family Films/Movies"), kept);
            assertEquals("https://media-host.example/tv1/live/morning-news.m3u8", channels.get(0).url);
            assertEquals("https://media-host.example/tv1/logos/morning-news.png", channels.get(0).logo);
            assertEquals("https://media-host.example/tv1/logos/sport-arena.png", channels.get(2).logo);
            // One hit shows that a successful fetch is not repeated.
            assertEquals(1, server.hits("feed.xml"));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void missingFeedIsTriedThreeTimesThenGivesAnEmptyList() throws Exception {
        LocalStubServer server = new LocalStubServer();
        try {
            assertTrue(FeedLoader.fetchChannels(server.url("gone.xml"), true).isEmpty());
            assertEquals(3, server.hits("gone.xml"));
        } finally {
            server.stop();
        }
    }
}
