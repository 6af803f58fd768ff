/*
 * Exercises ChannelRepository's sync and queries against the app's database, judging results only
 * through the LiveData queries. setUp empties the tables on a worker thread, then each test syncs
 * feed lists and watches queries through Probe, which idles the main looper until the delivered
 * rows pass a check. sync wraps syncWithRemote in the same way and waits until the stored URLs are
 * exactly the distinct non-null URLs sent, so each following step sees the finished write. Every
 * probe's observer is removed after the test.
 */
package com.norvino.tv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel store as the app joins it: ChannelRepository over AppDatabase.getInstance. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRepositoryTest {
    /**
     * Kept so tearDown can detach every observeForever observer; otherwise they would stay
     * attached after the test.
     */
    private final List<Probe> probes = new ArrayList<>();
    private AppDatabase db;
    private ChannelRepository repository;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        db = AppDatabase.getInstance(app);
        onWorker(() -> {
            db.clearAllTables();
            return null;
        });
        repository = new ChannelRepository(app);
    }

    @After
    public void tearDown() {
        for (Probe probe : probes) probe.live.removeObserver(probe);
    }

    @Test
    public void syncStoresChannelsInFeedOrder() {
        Probe all = probe(repository.getAllChannels());
        // Waiting for the empty list first makes sure the observer had its first delivery before
        // the write, so the later match comes from a fresh delivery.
        all.until(List::isEmpty);
        repository.syncWithRemote(list(ch("A", "u1", 0), ch("B", "u2", 1), ch("C", "u3", 2)));
        // The same observer gets the stored rows: the query delivers again after the write.
        all.until(l -> titles(l).equals("A,B,C"));
    }

    @Test
    public void favoriteAndHistorySurviveSyncAndMoveWithTitleMatch() {
        List<Channel> stored = sync(ch("A", "u1", 0), ch("B", "u2", 1));
        Channel a = stored.get(0);
        Channel b = stored.get(1);
        a.isFavorite = true;
        b.lastWatchedAt = 1000;
        repository.updateChannel(a);
        repository.updateChannel(b);
        // Waiting for B in history makes both updates visible before the next sync reads the rows.
        probe(repository.getHistory()).until(l -> titles(l).equals("B"));

        // A keeps its URL; B comes back under another URL with a title differing only in case.
        List<Channel> after = sync(ch("A", "u1", 0), ch("b", "u2-new", 1));
        // A keeps its row by URL; B's row moves to u2-new through a case-insensitive title match,
        // keeping its id and lastWatchedAt.
        assertEquals("u1,u2-new", urls(after));
        assertTrue(after.get(0).isFavorite);
        assertEquals(a.id, after.get(0).id);
        assertEquals(b.id, after.get(1).id);
        assertEquals(1000, after.get(1).lastWatchedAt);
        probe(repository.getFavorites()).until(l -> titles(l).equals("A"));
        probe(repository.getHistory()).until(l -> urls(l).equals("u2-new"));
    }

    @Test
    public void channelsSharingATitleKeepARowEach() {
        List<Channel> stored = sync(ch("News", "u1", 0), ch("news", "u2", 1));
        // Each stored row keeps its own URL's channel, and a row that left the feed goes to one
        // channel only.
        assertEquals(urls(stored), urls(sync(ch("News", "u1", 0), ch("news", "u2", 1))));
        List<Channel> moved = sync(ch("NEWS", "u3", 0), ch("News", "u4", 1));
        // Both new URLs match both old rows by title; the ids line up by position, so the first
        // feed channel takes the first old row and each row is used once.
        assertEquals(stored.get(0).id, moved.get(0).id);
        assertEquals(stored.get(1).id, moved.get(1).id);
    }

    @Test
    public void queriesReturnTheirRowsInOrder() {
        Channel news = ch("News", "u1", 0);
        Channel sports = ch("Sports", "u2", 1);
        Channel world = ch("World NEWS 24", "u3", 2);
        Channel movies = ch("Movies", "u4", 3);
        news.category = world.category = movies.category = "General";
        sports.category = "Sport";
        List<Channel> stored = sync(news, sports, world, movies);
        // Flags go on the stored copies, which carry ids, and each is written back; World keeps
        // lastWatchedAt 0 and so stays out of history.
        stored.get(2).isFavorite = true;
        stored.get(0).isFavorite = true;
        stored.get(0).lastWatchedAt = 100;
        stored.get(3).lastWatchedAt = 300;
        stored.get(1).lastWatchedAt = 200;
        for (Channel c : stored) repository.updateChannel(c);

        // Favorites only with isFavorite set, by orderIndex; history leaves out lastWatchedAt 0,
        // newest first.
        probe(repository.getFavorites()).until(l -> titles(l).equals("News,World NEWS 24"));
        probe(repository.getHistory()).until(l -> titles(l).equals("Movies,Sports,News"));
        // The search term is a LIKE pattern: case-insensitive, wildcards from the caller.
        probe(repository.searchChannels("%news%")).until(l -> titles(l).equals("News,World NEWS 24"));
        // Without wildcards the pattern must equal the whole title, still ignoring case, so only
        // News matches.
        probe(repository.searchChannels("news")).until(l -> titles(l).equals("News"));
        // Category results keep orderIndex order: News 0, World 2, Movies 3.
        probe(repository.getChannelsByCategory("General"))
                .until(l -> titles(l).equals("News,World NEWS 24,Movies"));
        probe(repository.getChannelsByCategory("Sport")).until(l -> titles(l).equals("Sports"));
    }

    @Test
    public void syncDedupesByUrlDropsNullUrlsAndDeletesRowsThatLeftTheFeed() {
        // Leaves rows for gone and k; the next list omits gone, so its row must be deleted, which
        // the exact URL match in sync confirms.
        sync(ch("Old", "gone", 0), ch("Kept", "k", 1));
        // [A u1, B u2, null url, C u1] gives [C, B]: the last channel of a URL at its first place.
        List<Channel> stored = sync(ch("A", "u1", 0), ch("B", "u2", 1), ch("N", null, 2),
                ch("C", "u1", 0), ch("Kept", "k", 2));
        assertEquals("C,B,Kept", titles(stored));
        // Inserted in list order: C gets a lower new id than B.
        assertTrue(stored.get(0).id < stored.get(1).id);
    }

    @Test
    public void nullOrEmptyRemoteListChangesNothing() {
        Channel a = sync(ch("A", "u1", 0), ch("B", "u2", 1)).get(0);
        repository.syncWithRemote(null);
        repository.syncWithRemote(Collections.emptyList());
        // The update runs after anything the two calls could have queued on the write thread.
        a.title = "A2";
        repository.updateChannel(a);
        // Seeing A2 shows the update landed; B still being there shows neither the null nor the
        // empty list removed rows.
        probe(repository.getAllChannels()).until(l -> titles(l).equals("A2,B"));
    }

    @Test
    public void schemaValidationAcceptsTheCreatedSchemaOnly() {
        // The database's open delegate checks a connection's schema against the one it expects;
        // fresh in-memory SQLite connections keep the check off the app's database file.
        RoomOpenDelegate delegate = ((AppDatabase_Impl) db).createOpenDelegate();
        SQLiteConnection created = new AndroidSQLiteDriver().open(":memory:");
        delegate.createAllTables(created);
        RoomOpenDelegate.ValidationResult result = delegate.onValidateSchema(created);
        assertTrue(result.expectedFoundMsg, result.isValid);
        created.close();
        // Same columns, but the url index sorts descending.
        SQLiteConnection changed = new AndroidSQLiteDriver().open(":memory:");
        delegate.createAllTables(changed);
        SQLite.execSQL(changed, "DROP INDEX index_channels_url");
        SQLite.execSQL(changed, "CREATE UNIQUE INDEX index_channels_url ON channels (url DESC)");
        // Changing only the index's sort order makes validation fail, so index column order is
        // part of the check.
        assertFalse(delegate.onValidateSchema(changed).isValid);
        changed.close();
    }

    /**
     * Collects the distinct non-null URLs the write should leave, so [u1, u2, null, u1] gives [u1,
     * u2], then waits until the stored URLs are exactly those; the rows are returned as the query
     * delivered them, in its order.
     */
    private List<Channel> sync(Channel... channels) {
        List<String> expected = new ArrayList<>();
        for (Channel c : channels) {
            if (c.url != null && !expected.contains(c.url)) expected.add(c.url);
        }
        repository.syncWithRemote(list(channels));
        return probe(repository.getAllChannels()).until(l -> {
            List<String> got = new ArrayList<>();
            for (Channel c : l) got.add(c.url);
            return got.containsAll(expected) && got.size() == expected.size();
        });
    }

    private Probe probe(LiveData<List<Channel>> live) {
        Probe probe = new Probe(live);
        probes.add(probe);
        return probe;
    }

    /** Observes a query and waits, idling the main looper, until its rows pass a check. */
    private static final class Probe implements Observer<List<Channel>> {
        final LiveData<List<Channel>> live;
        /**
         * Written by onChanged and read by until; volatile makes the newest list visible to the
         * reader whichever thread delivered it.
         */
        volatile List<Channel> value;

        Probe(LiveData<List<Channel>> live) {
            this.live = live;
            live.observeForever(this);
        }

        @Override
        public void onChanged(List<Channel> rows) {
            value = rows;
        }

        /**
         * Each pass idles the main looper so pending deliveries run, tests the latest rows, and
         * sleeps 5 ms so background writes can progress; a null value means nothing was delivered
         * yet and never passes, and after ten seconds the test fails naming the last titles seen.
         */
        List<Channel> until(Predicate<List<Channel>> done) {
            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                List<Channel> rows = value;
                if (rows != null && done.test(rows)) return rows;
                if (System.nanoTime() > end) fail("timed out; last rows: " + (rows == null ? null : titles(rows)));
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * A fresh single-thread executor per call keeps the task off the main thread; get waits at
     * most ten seconds and rethrows a failure or timeout, and the executor is shut down either
     * way.
     */
    private static <T> T onWorker(Callable<T> task) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(task).get(10, TimeUnit.SECONDS);
        } finally {
            worker.shutdown();
        }
    }

    private static Channel ch(String title, String url, int orderIndex) {
        Channel c = new Channel();
        c.title = title;
        c.url = url;
        c.orderIndex = orderIndex;
        return c;
    }

    private static List<Channel> list(Channel... channels) {
        return new ArrayList<>(Arrays.asList(channels));
    }

    private static String titles(List<Channel> rows) {
        List<String> out = new ArrayList<>();
        for (Channel c : rows) out.add(c.title);
        return String.join(",", out);
    }

    private static String urls(List<Channel> rows) {
        List<String> out = new ArrayList<>();
        for (Channel c : rows) out.add(c.url);
        return String.join(",", out);
    }
}
