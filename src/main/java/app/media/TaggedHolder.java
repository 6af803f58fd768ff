/*
 * Implements many unrelated callback interfaces in one class: `kind` records which role an
 * instance was built for, and `delegate` holds the object that role works on. Each interface
 * method casts delegate to the type its role expects, so calling a method on an instance built for
 * another role fails with ClassCastException. The constructors fix kind and delegate; the (int,
 * Object) constructor pairs any kind with any delegate. Among the methods, only toString reads
 * kind.
 */
package app.media;

import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.media3.common.Player;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.norvino.tv.data.Channel;
import com.norvino.tv.player.PlayerActivity;
import com.norvino.tv.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class TaggedHolder implements ConnectionFinder, StreamRewinder, ModelLoaderFactory, DataEncoder, ValueFactory, PairFunction, ValueResolver, SessionManagerListener, InstallResultCallback, DatabaseDriver, SplitStrategy, ValueSupplier, FeatureCheck, SearchView.OnQueryTextListener {

    public final int kind;
    public Object delegate;

    /**
     * Kind 5 nests a kind-16 holder, whose delegate is a SizedLruCache built with 500. Kind 24
     * holds an empty LinkedHashSet, and every other value leaves delegate null.
     */
    public TaggedHolder(int value, byte tag) {
        kind = value;
        switch (value) {
            case 5:
                delegate = new TaggedHolder(16, (byte) 0);
                return;
            case 16:
                delegate = new SizedLruCache(500L);
                return;
            case 24:
                delegate = new LinkedHashSet<>();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 18: an AtomicState holding capacity zero counters, later changed by incrementIndices.
     */
    public TaggedHolder(int capacity) {
        kind = 18;
        int[] array = new int[capacity];
        delegate = new AtomicState(array);
    }

    /**
     * Copy-on-write update of the kind-18 counters. It reads the current array, builds a new one
     * with 1 added at each index in the set, and installs it with compareAndSet. If another thread
     * changed the array first, the loop rebuilds from the fresh value. For example, [0,2,5] with
     * {0,2} becomes [1,2,6]. Only indices 0 to length-1 are looked up, so other set members have
     * no effect. A null set throws, and an empty set returns without touching the state.
     */
    public void incrementIndices(Set set) {
        set.getClass();
        if (set.isEmpty()) {
            return;
        }
        AtomicState state = (AtomicState) delegate;
        while (true) {
            Object current = state.getValue();
            int[] counts = (int[]) current;
            int length = counts.length;
            int[] newArr = new int[length];
            for (int index = 0; index < length; index++) {
                if (set.contains(Integer.valueOf(index))) {
                    newArr[index] = counts[index] + 1;
                } else {
                    newArr[index] = counts[index];
                }
            }
            StringSplitStrategy placeholder = RuntimeHelpers.nullSymbol;
            if (current == null) {
                current = placeholder;
            }
            if (state.compareAndSet(current, newArr)) {
                return;
            }
        }
    }

    /**
     * Kind 7: wraps the stream and marks its start with a read limit of 5242880 bytes, so
     * rewindAndGet can reset to the beginning.
     */
    public TaggedHolder(InputStream inputStream, ByteArrayPool arrayPool) {
        kind = 7;
        RewindableInputStream stream = new RewindableInputStream(inputStream, arrayPool);
        delegate = stream;
        stream.mark(5242880);
    }

    /**
     * Cast callbacks use the PlayerActivity delegate. On start the activity records the session,
     * turns casting on, pauses local playback, casts the current channel and shows a short toast
     * with the channel title.
     */
    @Override
    public void onSessionStarted(Session s, String str) {
        CastSession castSession = (CastSession) s;
        PlayerActivity playerActivity = (PlayerActivity) delegate;
        playerActivity.castSession = castSession;
        playerActivity.castEnabled = true;
        if (playerActivity.player != null) {
            playerActivity.player.pause();
        }
        playerActivity.castCurrentChannel();
        Toast.makeText(playerActivity, "Casting: " + playerActivity.channelTitle, 0).show();
    }

    @Override
    public void onSessionStartFailed(Session s, int i) {
        CastSession castSession = (CastSession) s;
        // A failed start only shows a toast and leaves the activity's cast state as it was.
        Toast.makeText((PlayerActivity) delegate, "Cast connection failed", 0).show();
    }

    @Override
    public void onSessionEnded(Session s, int i) {
        CastSession castSession = (CastSession) s;
        PlayerActivity playerActivity = (PlayerActivity) delegate;
        playerActivity.castSession = null;
        playerActivity.castEnabled = false;
        Player player = playerActivity.player;
        if (player != null) {
            player.play();
        }
        Toast.makeText(playerActivity, "Cast disconnected", 0).show();
    }

    @Override
    public void onSessionResumed(Session s, boolean z) {
        CastSession castSession = (CastSession) s;
        // Resuming restores the session and the flag, but unlike onSessionStarted it neither
        // pauses the local player nor re-casts the channel.
        PlayerActivity playerActivity = (PlayerActivity) delegate;
        playerActivity.castSession = castSession;
        playerActivity.castEnabled = true;
    }

    public TaggedHolder(MapBuilder ibsRetryInfo) {
        kind = 4;
        // Kind 4 copies the builder's entries into a new HashMap before wrapping it, so later
        // changes to the builder's map do not show through.
        delegate = Collections.unmodifiableMap(new HashMap(ibsRetryInfo.entries));
    }

    public TaggedHolder(Context instance) {
        kind = 8;
        TaggedPair pair = new TaggedPair(instance, 5);
        delegate = pair;
    }

    public TaggedHolder(SupportSQLiteOpenHelper driver) {
        kind = 29;
        // Kind 29 throws on a null helper.
        driver.getClass();
        this.delegate = driver;
    }

    public TaggedHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        kind = 6;
        // Kind 6 uses the platform content-info wrapper on API 25 and above, and a MultiHolder
        // with the same three values below that.
        if (Build.VERSION.SDK_INT >= 25) {
            delegate = new PlatformContentInfo(uri, clipDescription, uri2);
        } else {
            delegate = new MultiHolder(uri, clipDescription, uri2, 18);
        }
    }

    public TaggedHolder(int value, Object obj) {
        this.kind = value;
        this.delegate = obj;
    }

    public TaggedHolder(SideSheetBehavior behavior) {
        kind = 26;
        this.delegate = behavior;
        new TaggedCallback(8, this);
    }

    /**
     * Tries plans until one connects or the call is canceled. A plan that is not ready first
     * connects TCP, and TLS runs only when TCP gave neither a next plan nor a failure. A failure
     * is thrown; a next plan is pushed to the front of deferredPlans, and the loop picks it up
     * next. A ready or fully connected plan returns handleSuccess. The first IOException is kept
     * and later ones are added to it as suppressed. It is thrown once hasNext(null) reports no
     * more routes. Other throwables, and that final IOException, leave through sneakyThrow
     * unchanged.
     */
    @Override
    public NetworkConnection nextResult() {
        try {
            IOException firstException = null;
            while (!((ConnectionPlanner) delegate).call.canceled) {
                try {
                    ConnectionPlan plan = ((ConnectionPlanner) delegate).plan();
                    if (!plan.isReady()) {
                        ConnectResult result = plan.connectTcp();
                        if (result.nextPlan == null && result.failure == null) {
                            result = plan.connectTls();
                        }
                        ConnectionPlan nextPlan = result.nextPlan;
                        Throwable failure = result.failure;
                        if (failure != null) {
                            throw failure;
                        }
                        if (nextPlan != null) {
                            ((ConnectionPlanner) delegate).deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }
                    return plan.handleSuccess();
                } catch (IOException e) {
                    if (firstException == null) {
                        firstException = e;
                    } else {
                        RuntimeHelpers.addSuppressed(firstException, e);
                    }
                    if (!((ConnectionPlanner) delegate).hasNext(null)) {
                        throw firstException;
                    }
                }
            }
            // Reached only once the call is canceled.
            IoErrors.raise("Canceled");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onSessionResuming(Session s, String str) {
        // These remaining session callbacks only cast the session and change nothing.
        CastSession castSession = (CastSession) s;
    }

    @Override
    public void onSessionResumeFailed(Session s, int i) {
        CastSession castSession = (CastSession) s;
    }

    @Override
    public void onSessionStarting(Session s) {
        CastSession castSession = (CastSession) s;
    }

    @Override
    public void onSessionEnding(Session s) {
        CastSession castSession = (CastSession) s;
    }

    @Override
    public void onSessionSuspended(Session s, int i) {
        CastSession castSession = (CastSession) s;
    }

    /**
     * Copies the whole input stream into the file through a 65536-byte buffer borrowed from the
     * pool. It returns true on success and false on an IOException. The buffer goes back to the
     * pool on each path, and other throwables are rethrown after closing the file. The input
     * stream is left open for the caller.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool arrayPool = (ByteArrayPool) delegate;
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
        } catch (IOException e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.put(buffer);
            return success;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.put(buffer);
            throw th;
        }
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
        arrayPool.put(buffer);
        return true;
    }

    @Override
    public ModelLoader build(LoaderRegistry registry) {
        // The registry is not consulted; the loader wraps the holder stored as delegate.
        return new UrlModelLoader((TaggedHolder) delegate);
    }

    @Override
    public void cleanup() {
        ((RewindableInputStream) delegate).release();
    }

    @Override
    public Object rewindAndGet() {
        // Resets to the mark set in the kind-7 constructor and returns the same stream, so each
        // call rereads from the start.
        RewindableInputStream stream = (RewindableInputStream) delegate;
        stream.reset();
        return stream;
    }

    @Override
    public void onResultReceived(int code, Object obj) {
        // Codes 6, 7 and 8 carry a Throwable, so a different object type there fails the cast.
        // Each code, including these, is then stored on the receiver.
        if (code == 6 || code == 7 || code == 8) {
            Throwable error = (Throwable) obj;
        }
        ((ProfileInstallReceiver) delegate).setResultCode(code);
    }

    @Override
    public Object create() {
        // Builds the graph from seven values of the DependencySet, casting each to the type the
        // DependencyGraph constructor takes.
        DependencySet dependencySet = (DependencySet) delegate;
        return new DependencyGraph((DependencySource) dependencySet.firstSource, (DependencySource) dependencySet.secondSource,
                (DependencySource) dependencySet.thirdSource, (DependencySource) dependencySet.fourthSource,
                (DependencyHandler) dependencySet.firstHandler, (DependencyHandler) dependencySet.secondHandler,
                (MultiHolder) dependencySet.extra);
    }

    @Override
    public SuppliedValue apply() {
        return (SuppliedValue) delegate;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // The first argument is not used; only the second is mapped.
        return ((ValueMapper) delegate).apply(obj2);
    }

    @Override
    public Iterator iterator(StringSplitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence, 0);
    }

    /**
     * Writes entries as key=value, with the joiner's separator between entries but not before the
     * first or after the last. For {a=1, b=2} and ", ", it appends "a=1, b=2"; an empty iterator
     * appends nothing.
     */
    public void appendEntries(StringBuilder builder, Iterator iterator) throws IOException {
        TextJoiner wrapper = (TextJoiner) delegate;
        if (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            builder.append(TextJoiner.toText(next.getKey()));
            builder.append((CharSequence) "=");
            builder.append(TextJoiner.toText(next.getValue()));
            while (iterator.hasNext()) {
                builder.append((CharSequence) wrapper.separator);
                Map.Entry nextEntry = (Map.Entry) iterator.next();
                builder.append(TextJoiner.toText(nextEntry.getKey()));
                builder.append((CharSequence) "=");
                builder.append(TextJoiner.toText(nextEntry.getValue()));
            }
        }
    }

    @Override
    public SqlConnection open(String str) {
        // A null name throws. A configured name must equal the requested one exactly or after
        // canonicalizing both, or the call throws IllegalArgumentException. A null configured name
        // means in-memory, so only ":memory:" is accepted, and any other name is reported and gets
        // null.
        str.getClass();
        SupportSQLiteOpenHelper openHelper = (SupportSQLiteOpenHelper) delegate;
        String databaseName = openHelper.getDatabaseName();
        if (databaseName != null) {
            if (!databaseName.equals(str) && !FileNames.canonical(databaseName).equals(FileNames.canonical(str))) {
                throw new IllegalArgumentException(("This driver is configured to open a database named '" + openHelper.getDatabaseName() + "' but '" + str + "' was requested.").toString());
            }
        } else if (!str.equals(":memory:")) {
            Logger.reportArgument(MathUtil.concat("This driver is configured to open an in-memory database but a file-based named '", str, "' was requested."));
            return null;
        }
        return new SupportConnection(openHelper.getWritableDatabase());
    }

    @Override
    public Object resolve(Object obj) {
        ResourcePath path = (ResourcePath) obj;
        // A null result from the wrapped resolver becomes an empty Optional.
        return Optional.ofNullable(((ValueResolver) delegate).resolve(path));
    }

    @Override
    public String toString() {
        // Kind 13 prints the component's short flattened name; every other kind uses
        // Object.toString.
        switch (this.kind) {
            case 13:
                StringBuilder builder = new StringBuilder("ProviderMetadata{ componentName=");
                builder.append(((ComponentName) delegate).flattenToShortString());
                builder.append(" }");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public ConnectionPlanner planner() {
        return (ConnectionPlanner) delegate;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling; all work happens
        // in onQueryTextChange.
        return false;
    }

    // kind 11: the main screen's search. The matches fill the grid once; an empty query shows the
    // selected tab's content again.
    @Override
    public boolean onQueryTextChange(String newText) {
        MainActivity activity = (MainActivity) delegate;
        if (newText.isEmpty()) {
            activity.showTabContent();
            return true;
        }
        // Each keystroke starts a new query and observer; for example, "news" becomes "%news%".
        LiveData<List<Channel>> results = activity.viewModel.repository.searchChannels("%" + newText + "%");
        results.observe(activity, new Observer<List<Channel>>() {
            @Override
            public void onChanged(List<Channel> channels) {
                results.removeObserver(this);
                activity.channelAdapter.setItems(channels);
            }
        });
        return true;
    }
}
