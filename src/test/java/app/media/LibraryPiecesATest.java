/*
 * Unit tests that pin the behaviour of small library pieces under Robolectric. Each test builds
 * its collaborators by hand, often as local or anonymous subclasses, so results can be checked
 * step by step without a network. Executors are replaced by lists of posted Runnables, except one
 * scheduled executor that is shut down in finally. expect, helper and plan provide the shared
 * setup.
 */
package app.media;

import static org.junit.Assert.*;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesATest {
    /**
     * Wraps assertThrows for Runnable lambdas and returns the caught exception so its message can
     * be checked.
     */
    private static <T extends Throwable> T expect(Class<T> type, Runnable action) {
        return assertThrows(type, action::run);
    }

    @Test
    public void lineReaderSplitsLinesAcrossRefillsAndDropsCarriageReturns() throws Exception {
        File file = File.createTempFile("lines", ".txt");
        // A long line ending in a carriage return right before its newline: the reader must join
        // its parts and strip only that final carriage return.
        String longLine = "x".repeat(9000) + "\r";
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("ab\r\n\nc\rd\n" + longLine + "\nend").getBytes(StandardCharsets.UTF_8));
        }
        BufferedLineReader reader = new BufferedLineReader(new FileInputStream(file), TextCharsets.UTF_8);
        assertEquals("ab", reader.readLine());
        // The blank line between two newlines comes back as an empty string.
        assertEquals("", reader.readLine());
        // A carriage return not followed by a newline stays inside the line.
        assertEquals("c\rd", reader.readLine());
        assertEquals("x".repeat(9000), reader.readLine());
        // The trailing text end has no newline, so it is never returned as a line; EOFException is
        // thrown instead.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        // After close, reading throws IOException.
        assertThrows(IOException.class, reader::readLine);
        // A null stream is refused at construction.
        expect(NullPointerException.class, () -> new BufferedLineReader(null, StandardCharsets.US_ASCII));
    }

    @Test
    public void splitterSplitsOnOneAndManyCharSeparators() {
        // Empty pieces between and after separators are kept: a,,b, gives four parts, the last one
        // empty.
        assertEquals(List.of("a", "", "b", ""), StringSplitter.on(",").split("a,,b,"));
        // With a two-char separator, the trailing doubled separator yields two empty strings, and
        // the comma inside b,c is ordinary text.
        assertEquals(List.of("a", "b,c", "", ""), StringSplitter.on("::").split("a::b,c::::"));
        assertEquals(List.of("abc"), StringSplitter.on("::").split("abc"));
        // The returned list is unmodifiable.
        expect(UnsupportedOperationException.class, () -> StringSplitter.on(",").split("a").add("b"));
        assertEquals("The separator may not be the empty string.",
                expect(IllegalArgumentException.class, () -> StringSplitter.on("")).getMessage());
    }

    @Test
    public void rangesCompareByBoundsAndAllEmptyRangesAreEqual() {
        // A range whose start exceeds its end equals EMPTY and hashes to -1, whatever the third
        // argument.
        ClosedIntRange empty = new ClosedIntRange(5, 2, 1);
        assertEquals(ClosedIntRange.EMPTY, empty);
        assertEquals(-1, empty.hashCode());
        assertEquals(new ClosedIntRange(3, 5, 1), new ClosedIntRange(3, 5, 2));
        // 98 matches 31 * 3 + 5; the third argument affects neither equals nor hashCode.
        assertEquals(98, new ClosedIntRange(3, 5, 1).hashCode());
        assertNotEquals(new ClosedIntRange(3, 5, 1), new ClosedIntRange(3, 6, 1));
        assertEquals("3..5", new ClosedIntRange(3, 5, 1).toString());
    }

    @Test
    public void cachedHashIsResetByEveryChange() {
        // Every mutating call is followed by a comparison with a HashMap mirror, so a cached hash
        // kept across any change would show a mismatch.
        CachedHashArrayMap map = new CachedHashArrayMap(4);
        Map<Object, Object> mirror = new HashMap<>();
        Runnable same = () -> assertEquals(mirror.hashCode(), map.hashCode());
        map.put("a", 1);
        mirror.put("a", 1);
        same.run();
        map.put("b", 2);
        mirror.put("b", 2);
        same.run();
        // Index 0 is key a, as the mirror update shows.
        map.setValueAt(0, 5);
        mirror.put("a", 5);
        same.run();
        // After the earlier puts, index 1 holds key b.
        map.removeAt(1);
        mirror.remove("b");
        same.run();
        CachedHashArrayMap other = new CachedHashArrayMap(1);
        other.put("c", 3);
        // putAll from another map must reset the cache as well.
        map.putAll(other);
        mirror.put("c", 3);
        same.run();
        map.clear();
        mirror.clear();
        same.run();
    }

    @Test
    public void readOnlyListsReadLikeListsAndRefuseChanges() {
        // fromArray(3, ...) uses only the first three elements, so z is not part of the list.
        ImmutableListBase list = ImmutableSequence.fromArray(3, new Object[] {"a", "b", "a", "z"});
        assertEquals(Arrays.asList("a", "b", "a"), list);
        // hashCode follows the List contract and equals that of an ArrayList with the same items.
        assertEquals(Arrays.asList("a", "b", "a").hashCode(), list.hashCode());
        // With duplicates, lastIndexOf finds the second a at index 2.
        assertEquals(2, list.lastIndexOf("a"));
        assertEquals(1, list.indexOf("b"));
        expect(UnsupportedOperationException.class, () -> list.set(0, "c"));
        expect(UnsupportedOperationException.class, () -> list.remove(0));
        SingletonImmutableSet set = new SingletonImmutableSet("x");
        assertEquals(Set.of("x"), set);
        assertEquals("[x]", set.toString());
        // createAsList gives a one-element list with the set's single item.
        assertEquals(List.of("x"), set.createAsList());
        expect(UnsupportedOperationException.class, set::clear);
    }

    @Test
    public void futureAdapterFactoryPicksModeByInnerType() throws Exception {
        // A local abstract class supplies real generic return types through reflection.
        abstract class Api {
            abstract CompletableFuture<String> body();
            abstract CompletableFuture<Response<? extends Integer>> response();
            abstract CompletableFuture raw();
        }
        FutureAdapterFactory factory = new FutureAdapterFactory();
        FutureResponseAdapter body = (FutureResponseAdapter) factory.createCallAdapter(Api.class.getDeclaredMethod("body").getGenericReturnType(), null);
        // A plain body type gives mode 0 and a Response wrapper gives mode 1; in both,
        // responseType is the innermost type, with ? extends Integer reduced to Integer.
        assertEquals(0, body.mode);
        assertEquals(String.class, body.responseType());
        FutureResponseAdapter response = (FutureResponseAdapter) factory.createCallAdapter(Api.class.getDeclaredMethod("response").getGenericReturnType(), null);
        assertEquals(1, response.mode);
        assertEquals(Integer.class, response.responseType());
        // A type that is not a CompletableFuture gets null rather than an exception.
        assertNull(factory.createCallAdapter(String.class, null));
        Type raw = Api.class.getDeclaredMethod("raw").getGenericReturnType();
        // A raw CompletableFuture with no type argument is refused with IllegalStateException.
        expect(IllegalStateException.class, () -> factory.createCallAdapter(raw, null));
    }

    @Test
    public void executorTaskAdaptsTypedCallsAndRunsTheirCallbacksOnItsExecutor() throws Exception {
        abstract class Api {
            abstract Call<String> guide();
            abstract Call raw();
        }
        // posted collects the executor's Runnables, so the test decides when they run.
        List<Runnable> posted = new ArrayList<>();
        ExecutorTask task = new ExecutorTask(posted::add);
        ResponseAdapter adapter = task.createCallAdapter(Api.class.getDeclaredMethod("guide").getGenericReturnType(), null);
        assertEquals(String.class, adapter.responseType());
        // This Call answers synchronously inside enqueue with status 200 and body guide.
        Call<String> answered = new Call<String>() {
            public Response<String> execute() {
                return new Response<>(200, "guide");
            }

            public void cancel() {
            }

            public Call<String> clone() {
                return this;
            }

            public void enqueue(Callback callback) {
                callback.onResponse(this, execute());
            }

            public boolean isExecuted() {
                return true;
            }
        };
        Call call = (Call) adapter.adapt(answered);
        List<Object> seen = new ArrayList<>();
        call.enqueue(new Callback() {
            public void onResponse(Call c, Response response) {
                seen.add(c);
                seen.add(response.body);
            }

            public void onFailure(Call c, Throwable failure) {
                seen.add(failure);
            }
        });
        // Nothing is seen until the posted Runnables run, so delivery goes through the executor.
        assertTrue(seen.isEmpty());
        posted.forEach(Runnable::run);
        // The callback receives the adapted call, not the inner one, along with the body.
        assertEquals(List.of(call, "guide"), seen);
        Type raw = Api.class.getDeclaredMethod("raw").getGenericReturnType();
        // A raw Call without a type argument is refused with IllegalArgumentException.
        expect(IllegalArgumentException.class, () -> task.createCallAdapter(raw, null));
    }

    @Test
    public void driverOpensOnlyTheDatabaseItIsConfiguredFor() {
        TaggedHolder named = new TaggedHolder(helper("a.db"));
        // A driver for a named helper refuses any other database name.
        expect(IllegalArgumentException.class, () -> named.open("b.db"));
        // try-with-resources closes the statement after step reads the single row.
        try (SQLiteStatement statement = named.open("a.db").prepare("SELECT 7")) {
            assertTrue(statement.step());
            assertEquals(7, statement.getLong(0));
        }
        // A helper built with a null name is in-memory; the driver then accepts only :memory:.
        TaggedHolder inMemory = new TaggedHolder(helper(null));
        assertNotNull(inMemory.open(":memory:"));
        expect(IllegalArgumentException.class, () -> inMemory.open("b.db"));
    }

    /**
     * Builds a version-1 open helper through the framework factory with empty onCreate and
     * onUpgrade, so no schema is involved.
     */
    private static SupportSQLiteOpenHelper helper(String name) {
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(ApplicationProvider.getApplicationContext()).name(name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    /** A plan whose connect steps succeed and then hand over connection. */
    private static ConnectionPlan plan(NetworkConnection connection) {
        return new ConnectionPlan() {
            public ConnectionPlan retry() {
                return null;
            }

            public NetworkConnection handleSuccess() {
                return connection;
            }

            public void cancel() {
            }

            public ConnectResult connectTcp() {
                return new ConnectResult(this, null, 0);
            }

            public ConnectResult connectTls() {
                return connectTcp();
            }

            public boolean isReady() {
                return false;
            }
        };
    }

    @Test
    public void connectionFinderConnectsPlansAndCollectsFailures() {
        List<ConnectionPlan> routes = new ArrayList<>();
        // planConnect hands out plans in the order the test adds them, and hasMoreRoutes ends the
        // search once the list is empty.
        ConnectionPlanner planner = new ConnectionPlanner(new ConnectionCall()) {
            protected ConnectionPlan planConnect() {
                return routes.remove(0);
            }

            protected boolean hasMoreRoutes() {
                return !routes.isEmpty();
            }
        };
        TaggedHolder finder = new TaggedHolder(0, planner);
        NetworkConnection connection = new NetworkConnection() { };
        routes.add(plan(connection));
        // One plan whose steps succeed yields its connection directly.
        assertSame(connection, finder.nextResult());
        // With two failing plans, the first exception is thrown and the second is attached to it
        // as suppressed.
        routes.add(new FailedCallStub(new IOException("first")));
        routes.add(new FailedCallStub(new IOException("second")));
        IOException failure = assertThrows(IOException.class, finder::nextResult);
        assertEquals("first", failure.getMessage());
        assertEquals("second", failure.getSuppressed()[0].getMessage());
        // Once the call is marked canceled, nextResult fails with an IOException whose message is
        // Canceled.
        planner.call.canceled = true;
        assertEquals("Canceled", assertThrows(IOException.class, finder::nextResult).getMessage());
    }

    @Test
    public void stateIndicesAndStreamRewinding() throws Exception {
        // Three counters; each index in a set is incremented: 0 and 2 once, then 2 again, giving
        // 1, 0, 2.
        TaggedHolder versions = new TaggedHolder(3);
        versions.incrementIndices(Set.of(0, 2));
        versions.incrementIndices(Set.of(2));
        assertArrayEquals(new int[] {1, 0, 2}, (int[]) ((AtomicState) versions.delegate).getValue());
        List<Object> returned = new ArrayList<>();
        // The pool allocates fresh arrays and records returned ones, so the count shows how many
        // buffers were given back.
        ByteArrayPool pool = new ByteArrayPool() {
            public Object get(int size, Class arrayClass) {
                return new byte[size];
            }

            public void put(Object array) {
                returned.add(array);
            }
        };
        TaggedHolder rewinder = new TaggedHolder(new ByteArrayInputStream("hello".getBytes()), pool);
        InputStream stream = (InputStream) rewinder.rewindAndGet();
        assertEquals('h', stream.read());
        // A second rewindAndGet restarts at the first byte.
        assertEquals('h', ((InputStream) rewinder.rewindAndGet()).read());
        rewinder.cleanup();
        // cleanup returned the rewinder's one buffer to the pool.
        assertEquals(1, returned.size());
        File file = File.createTempFile("encoded", ".bin");
        byte[] data = new byte[70000];
        // A nonzero last byte lets the file length confirm that every byte, including the final
        // one, was written.
        data[69999] = 9;
        assertTrue(new TaggedHolder(0, pool).encode(new ByteArrayInputStream(data), file, new Options()));
        assertEquals(70000, file.length());
        // encode also gave its buffer back, making two returns in all.
        assertEquals(2, returned.size());
    }

    @Test
    public void scheduledWrapperCancelsTheScheduleOnlyWithItsFuture() throws Exception {
        // FutureTask gives Pending real completion state; addListener is empty because only the
        // wrapper's cancel is under test.
        class Pending extends FutureTask implements FutureDelegate {
            Pending() {
                super(() -> "done");
            }

            public void addListener(Runnable listener, Executor executor) {
            }
        }
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        try {
            // A task an hour away stays pending throughout, so its cancelled flag reflects only
            // what the wrapper did.
            ScheduledFuture<?> later = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
            Pending done = new Pending();
            done.run();
            ScheduledFutureWrapper finished = new ScheduledFutureWrapper(done, later);
            // A finished future can't be cancelled, and the schedule is then left alone.
            assertFalse(finished.cancel(true));
            assertFalse(later.isCancelled());
            assertEquals("done", finished.get());
            // Cancelling a pending future succeeds and cancels the schedule too, even with
            // mayInterruptIfRunning false.
            assertTrue(new ScheduledFutureWrapper(new Pending(), later).cancel(false));
            assertTrue(later.isCancelled());
        } finally {
            // shutdownNow drops the hour-long task so no executor thread lingers.
            executor.shutdownNow();
        }
    }

    @Test
    public void jobNodeNeedsItsJobBeforeUse() {
        AbstractJobCoroutine node = new AbstractJobCoroutine() {
            public boolean isCompleting() {
                return false;
            }

            public void onCancelled(Throwable cause) {
            }
        };
        // Before job is set, both toString and onCompletion throw IllegalStateException.
        expect(IllegalStateException.class, node::toString);
        expect(IllegalStateException.class, node::onCompletion);
        List<Object> released = new ArrayList<>();
        // job becomes a lambda that records what it is handed; onCompletion then passes the node
        // itself.
        node.job = released::add;
        node.onCompletion();
        assertEquals(List.of(node), released);
    }
}
