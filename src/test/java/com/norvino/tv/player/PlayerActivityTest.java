/*
 * Tests PlayerActivity under Robolectric over channels stored in the database. setUp stores five
 * channels through ChannelRepository, and open starts the player with the intent
 * MainActivity.openPlayer produces, then waits until the activity has loaded all five. Each test
 * then drives keys, clicks, touches, dialogs and broadcasts while advancing the main looper by
 * hand. Streams point at a local socket that accepts connections but never replies, so playback
 * stays loading and no media is needed. Database reads go through one shared worker thread, and
 * the socket lives from the first test to the last.
 */
package com.norvino.tv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.google.common.collect.ImmutableList;
import com.norvino.tv.R;
import com.norvino.tv.data.AppDatabase;
import com.norvino.tv.data.Channel;
import com.norvino.tv.data.ChannelRepository;
import com.norvino.tv.ui.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import app.media.PlayerStateListener;
import app.media.QualityClickListener;

/** The player screen opened as MainActivity.openPlayer opens it, over channels stored in the database. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static final int COUNT = 5;
    /**
     * One worker shared by all tests; the table clearing and every Room read run here, one at a
     * time.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static ServerSocket server;
    private Application app;
    private AppDatabase db;
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity player;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = AppDatabase.getInstance(app);
        // Clearing first means every test sees exactly channels 1 to 5, at indexes 0 to 4.
        onWorker(() -> {
            db.clearAllTables();
            return null;
        });
        List<Channel> list = new ArrayList<>();
        for (int i = 1; i <= COUNT; i++) {
            Channel c = new Channel();
            c.title = "Channel " + i;
            c.url = url(i);
            c.category = "Category " + i;
            list.add(c);
        }
        new ChannelRepository(app).syncWithRemote(list);
        // The sync is asynchronous; polling the stored count until it reaches five keeps open from
        // reading before the rows exist.
        await(() -> onWorker(() -> db.channelDao().getAllChannelsList()).size() == COUNT);
    }

    @After
    public void tearDown() {
        // Tears down only an activity a test opened and did not already destroy itself, as the
        // last test does.
        if (controller != null && !player.isDestroyed()) controller.pause().stop().destroy();
    }

    /** Streams on a local port that takes connections and never answers: they stay loading. */
    private static String url(int n) {
        return "http://127.0.0.1:" + server.getLocalPort() + "/live/ch" + n + ".m3u8";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 gives a free port; the backlog of 50 lets connections queue without accept ever
        // being called, so requests connect and then wait.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Opens channel n (1-based) with the Intent that MainActivity.openPlayer builds for it. */
    private PlayerActivity open(int n) {
        Channel channel = onWorker(() -> db.channelDao().getChannelByUrl(url(n)));
        // MainActivity is only instantiated, never set up; openPlayer is called just to capture
        // the intent it starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        main.openPlayer(channel);
        controller = Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        player = controller.get();
        // The channel list arrives asynchronously, so channelIndex means nothing until all five
        // are present.
        await(() -> player.channels != null && player.channels.size() == COUNT);
        return player;
    }

    /**
     * Checks the condition first, then idles the main looper and parks 10 ms so worker threads can
     * progress; fails after ten seconds.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
    }

    /** Room refuses the main thread: database reads run on a worker. */
    private static <T> T onWorker(Callable<T> call) {
        try {
            return WORKER.submit(call).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String playing() {
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private void click(int id) {
        player.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void key(int keyCode) {
        // Only a down event, sent straight to onKeyDown without view dispatch; no up event
        // follows.
        player.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private static void choose(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long watchedAt(int n) {
        // lastWatchedAt is written asynchronously, which is why callers wrap this in await.
        return onWorker(() -> db.channelDao().getChannelByUrl(url(n))).lastWatchedAt;
    }

    @Test
    public void playsTheOpenedLinkAndLocatesItInTheList() {
        open(2);
        assertEquals(url(2), playing());
        // The activity starts playback itself, and the indicator stays visible because the stream
        // never answers.
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.loadingIndicator.getVisibility());
        assertEquals("Channel 2", player.channelTitleView.getText().toString());
        assertEquals("Category 2", player.bannerChannelCategory.getText().toString());
        // channelIndex is 0-based: channel 2 is index 1.
        assertEquals(1, player.channelIndex);
        await(() -> watchedAt(2) > 0);
    }

    @Test
    public void openingAnotherChannelOnTopSwitchesTheStream() {
        open(2);
        Intent intent = new Intent(player.getIntent());
        intent.putExtra("channelTitle", "Channel 4");
        intent.putExtra("channelUrl", url(4));
        // newIntent on the running activity switches its stream rather than starting another
        // player.
        controller.newIntent(intent);
        assertEquals(url(4), playing());
        assertEquals(3, player.channelIndex);
        assertEquals("Channel 4", player.bannerChannelName.getText().toString());
        await(() -> watchedAt(4) > 0);
    }

    @Test
    public void channelButtonsAndMediaKeysSwitchAndWriteHistory() {
        open(2);
        player.playerView.hideController(); // media keys act while the controller is hidden
        // Next from index 1 plays channel 3; the two previous steps after it land on index 0.
        click(R.id.nextChannelButton);
        assertEquals(url(3), playing());
        await(() -> watchedAt(3) > 0);
        click(R.id.prevChannelButton);
        click(R.id.prevChannelButton);
        assertEquals(0, player.channelIndex);
        // Previous from the first channel wraps to the last, and next from the last wraps to the
        // first.
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(url(COUNT), playing());
        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(url(1), playing());
    }

    @Test
    public void previousFromAChannelThatLeftTheListPlaysTheLast() {
        open(2);
        List<Channel> rest = onWorker(() -> db.channelDao().getAllChannelsList());
        // Dropping the playing channel 2 from the feed deletes its row; the player's list shrinks
        // to four and the current URL is no longer found, giving index -1.
        rest.remove(1);
        player.channelViewModel.repository.syncWithRemote(rest);
        await(() -> player.channels.size() == COUNT - 1);
        assertEquals(-1, player.channelIndex);
        // With no current index, previous falls back to the last channel, channel 5.
        click(R.id.prevChannelButton);
        assertEquals(url(COUNT), playing());
    }

    @Test
    public void typedNumberPlaysThatChannelAfterThePause() {
        open(1);
        key(KeyEvent.KEYCODE_4);
        assertEquals(View.VISIBLE, player.channelNumberInputText.getVisibility());
        idle(1000);
        key(KeyEvent.KEYCODE_0);
        idle(1000);
        assertEquals("40", player.channelNumberBuffer.toString()); // the pause restarts per digit
        // The 0 was typed 1000 ms before the check above and the input was still pending; by 1600
        // ms it has run, so the pause lies between those two.
        idle(600);
        // 40 is past the last channel: nothing changes, the input goes away
        assertEquals(url(1), playing());
        assertEquals(View.GONE, player.channelNumberInputText.getVisibility());
        // The buffer keeps at most three digits: the fourth key, 3, is not added, and 000 names no
        // channel, so playback stays on channel 1.
        key(KeyEvent.KEYCODE_0);
        key(KeyEvent.KEYCODE_0);
        key(KeyEvent.KEYCODE_0);
        key(KeyEvent.KEYCODE_3);
        assertEquals("000", player.channelNumberBuffer.toString());
        idle(1500);
        assertEquals(url(1), playing());
        // A single 4 after the pause selects channel 4, index 3, and empties the buffer.
        key(KeyEvent.KEYCODE_4);
        idle(1500);
        assertEquals(url(4), playing());
        assertEquals(3, player.channelIndex);
        assertEquals("", player.channelNumberBuffer.toString());
    }

    @Test
    public void bannerShowsTheChannelAndHidesAfterFiveSeconds() {
        open(3);
        assertEquals(View.VISIBLE, player.channelInfoBanner.getVisibility());
        assertEquals("Channel 3", player.bannerChannelName.getText().toString());
        // The stored channels set only title, URL and category, and the banner shows the
        // placeholder drawable.
        assertEquals(R.drawable.ic_tv_placeholder, shadowOf(player.bannerLogo.getDrawable()).getCreatedFromResId());
        // The banner is still up at 4000 ms and gone by 5500 ms.
        idle(4000);
        assertEquals(View.VISIBLE, player.channelInfoBanner.getVisibility());
        idle(1500);
        assertEquals(View.GONE, player.channelInfoBanner.getVisibility());
        player.playerView.hideController();
        // With the controller hidden, DPAD_DOWN brings the banner back with the 1-based number
        // over the count: CH 3 / 5.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(View.VISIBLE, player.channelInfoBanner.getVisibility());
        assertEquals("CH 3 / 5", player.bannerChannelNumber.getText().toString());
    }

    @Test
    public void controllerHidesAgainAfterItsTimers() {
        open(1);
        player.playerView.setControllerShowTimeoutMs(0); // only the activity's timers hide it
        player.playerView.hideController();
        idle(500);
        key(KeyEvent.KEYCODE_DPAD_CENTER); // play/pause shows the controller for 3 s
        idle(500);
        assertTrue(player.playerView.isControllerFullyVisible());
        // 500 + 2600 = 3100 ms after the key, past its 3 s timer.
        idle(2600);
        assertFalse(player.playerView.isControllerFullyVisible());
        player.playerView.showController();
        idle(500);
        key(KeyEvent.KEYCODE_DPAD_LEFT); // a key while shown restarts the 8 s timer
        // Starting from this key, the 8 s timer leaves the controller shown 7000 ms later and
        // hidden by 8100 ms.
        idle(7000);
        assertTrue(player.playerView.isControllerFullyVisible());
        idle(1100);
        assertFalse(player.playerView.isControllerFullyVisible());
    }

    @Test
    public void seekKeysShowTheirIndicatorBriefly() {
        open(1);
        player.playerView.hideController();
        // The indicator shows at once and is gone within 400 ms.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.VISIBLE, player.seekForwardIndicator.getVisibility());
        idle(400);
        assertEquals(View.GONE, player.seekForwardIndicator.getVisibility());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(View.VISIBLE, player.seekBackIndicator.getVisibility());
    }

    @Test
    public void volumeKeysStepTheStreamInWholeStepsWithinRange() {
        open(1);
        AudioManager audio = player.audioManager;
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        // From one below maximum it takes three presses to move a whole step; the first two only
        // accumulate.
        key(KeyEvent.KEYCODE_VOLUME_UP);
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC)); // not a step yet
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // At maximum the indicator reads 100% and is visible.
        assertEquals("100%", player.volumeText.getText().toString());
        assertEquals(View.VISIBLE, player.volumeIndicator.getVisibility());
        for (int i = 0; i < 6; i++) key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC)); // clamped at the top
        // From 1, six downs reach 0 and stop there, and the icon switches to the muted drawable.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        for (int i = 0; i < 6; i++) key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC)); // clamped at 0
        assertEquals(R.drawable.ic_volume_off, shadowOf(player.volumeIcon.getDrawable()).getCreatedFromResId());
        // The volume indicator hides within 1900 ms of the last press.
        idle(1900);
        assertEquals(View.GONE, player.volumeIndicator.getVisibility());
    }

    /**
     * Sends a down, five moves in equal steps 20 ms apart and an up at 120 ms, all at one x;
     * dragging from 0.75h to 0.25h puts the moves at 0.65h, 0.55h, 0.45h, 0.35h and 0.25h.
     */
    private void drag(float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        View v = player.playerView;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            float y = fromY + (toY - fromY) * i / 5;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void swipesSetBrightnessAndVolumeAndDoubleTapSeeks() {
        open(1);
        View v = player.playerView;
        int w = v.getWidth();
        int h = v.getHeight();
        AudioManager audio = player.audioManager;
        // Volume starts at 5 so a rise can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        drag(w * 0.8f, h * 0.75f, h * 0.25f); // right half, upwards
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
        assertEquals(View.VISIBLE, player.volumeIndicator.getVisibility());
        drag(w * 0.2f, h * 0.3f, h * 0.7f); // left half, downwards
        // Brightness is kept in brightnessLevel and mirrored into the window's screenBrightness; a
        // downward drag on the left half leaves it below 0.5.
        assertTrue(player.brightnessLevel < 0.5f);
        assertEquals(player.brightnessLevel, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, player.brightnessIndicator.getVisibility());

        // Two taps 150 ms apart near the right edge count as a double tap, and the second down
        // already shows the forward seek indicator.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, h / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w * 0.9f, h / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, w * 0.9f, h / 2f, 0));
        assertEquals(View.VISIBLE, player.seekForwardIndicator.getVisibility());
    }

    @Test
    public void lockBlocksKeysAndBackUntilUnlocked() {
        open(2);
        // Locking shows an overlay and swaps the button icon; digits and media keys are then
        // ignored, and back does not finish.
        click(R.id.lockButton);
        assertTrue(player.locked);
        assertEquals(View.VISIBLE, player.lockOverlay.getVisibility());
        assertEquals(R.drawable.ic_lock, shadowOf(player.lockButton.getDrawable()).getCreatedFromResId());
        key(KeyEvent.KEYCODE_5);
        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("", player.channelNumberBuffer.toString());
        assertEquals(url(2), playing());
        player.onBackPressed();
        assertFalse(player.isFinishing());
        click(R.id.unlockButton);
        assertFalse(player.locked);
        assertEquals(View.GONE, player.lockOverlay.getVisibility());
        // Once unlocked, exo_back finishes the activity.
        click(R.id.exo_back);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aspectButtonCyclesFourModes() {
        open(1);
        // Four presses step through FIXED_WIDTH, FILL, FIT and FIT and bring the index back to 0;
        // the settings list's first item then advances the mode once, to index 1.
        int[] expected = {AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FILL,
                AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FIT};
        for (int mode : expected) {
            click(R.id.aspectRatioButton);
            assertEquals(mode, player.playerView.getResizeMode());
        }
        assertEquals(0, player.aspectModeIndex);
        click(R.id.settingsButton);
        choose(0); // settings -> aspect ratio
        assertEquals(1, player.aspectModeIndex);
    }

    @Test
    public void sleepTimerClosesThePlayerAndCancelClearsIt() {
        open(1);
        click(R.id.sleepTimerButton);
        // Item 0 of the timer dialog is 15 minutes; item 1 of settings reopens the timer choices,
        // where item 3 cancels, so 16 minutes pass without finishing.
        choose(0); // 15 min
        click(R.id.settingsButton);
        choose(1); // settings -> sleep timer
        choose(3); // Cancel
        idle(16 * 60000);
        assertFalse(player.isFinishing());
        click(R.id.sleepTimerButton);
        choose(1); // 30 min
        // A 30-minute timer has not fired at 29 minutes and has by 30.
        idle(29 * 60000);
        assertFalse(player.isFinishing());
        idle(60000);
        assertTrue(player.isFinishing());
    }

    @Test
    public void qualityChoiceGoesToTrackSelectionAndButton() {
        open(1);
        click(R.id.qualityButton);
        choose(0);
        assertEquals("Auto", player.qualityButton.getText().toString());

        // One group holding a 720p and a 1080p H.264 format, both handled, with the first
        // selected.
        TrackGroup group = new TrackGroup(
                new Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setHeight(720).build(),
                new Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setHeight(1080).build());
        Tracks tracks = new Tracks(ImmutableList.of(new Tracks.Group(group, true,
                new int[] {C.FORMAT_HANDLED, C.FORMAT_HANDLED}, new boolean[] {true, false})));
        QualityClickListener quality = new QualityClickListener(player, tracks);
        // Auto comes first, so label i is track i - 1: choosing 2 overrides the group with track
        // index 1, the 1080p format, and choosing 0 removes every override.
        assertEquals(List.of("Auto", "720p", "1080p"), List.of(quality.labels));
        quality.onClick(new AlertDialog.Builder(player).create(), 2);
        assertEquals(List.of(1), player.player.getTrackSelectionParameters().overrides.get(group).trackIndices);
        assertEquals("1080p", player.qualityButton.getText().toString());
        quality.onClick(new AlertDialog.Builder(player).create(), 0);
        assertTrue(player.player.getTrackSelectionParameters().overrides.isEmpty());
    }

    @Test
    public void pictureInPictureActionsPlayAndClose() {
        open(1);
        click(R.id.pipButton);
        assertTrue(player.isInPictureInPictureMode());
        // Entering picture-in-picture offers two actions.
        assertEquals(2, player.buildPipActions().size());
        // The mode change is delivered by hand before the broadcasts, which the test needs for the
        // play/pause and close intents to reach the activity.
        player.onPictureInPictureModeChanged(true, new Configuration());
        player.player.pause();
        // The broadcasts name the app's package so they reach its own receivers; play/pause
        // resumes the paused player and close finishes the activity.
        app.sendBroadcast(new Intent("com.norvino.tv.PIP_PLAY_PAUSE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.player.getPlayWhenReady());
        app.sendBroadcast(new Intent("com.norvino.tv.PIP_CLOSE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void failuresRetryThreeTimesThenGiveUp() {
        open(1);
        PlayerStateListener listener = new PlayerStateListener(player);
        PlaybackException error = new PlaybackException("down", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        for (int i = 1; i <= 4; i++) {
            // Stopping first leaves the player idle, so a later buffering state can only come from
            // the retry preparing it again.
            player.player.stop();
            listener.onPlayerError(error);
            assertEquals(View.GONE, player.loadingIndicator.getVisibility());
            // retryCount counts 1, 2, 3 and stays at 3 on the fourth error, which is not retried;
            // the loading indicator is hidden after each error.
            assertEquals(Math.min(i, 3), player.retryCount);
            // Waiting retryDelayMs lets the scheduled retry run.
            idle(listener.retryDelayMs);
            // each retry prepares the stream again; the fourth failure gives up
            assertEquals(i <= 3 ? Player.STATE_BUFFERING : Player.STATE_IDLE, player.player.getPlaybackState());
        }
        // Reaching READY resets the retry count to 0.
        listener.onPlaybackStateChanged(Player.STATE_READY);
        assertEquals(0, player.retryCount);
        assertEquals(View.GONE, player.loadingIndicator.getVisibility());
    }

    @Test
    public void playbackComesBackAfterLeavingAndReturning() {
        open(1);
        // Stopping the activity leaves the player idle; restarting and resuming prepares it again
        // with playWhenReady set.
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, player.player.getPlaybackState());
        controller.restart().resume();
        assertEquals(Player.STATE_BUFFERING, player.player.getPlaybackState());
        assertTrue(player.player.getPlayWhenReady());
    }

    @Test
    public void backWithAChannelNumberPendingClosesCleanly() {
        open(1);
        player.playerView.hideController();
        // A digit leaves a channel jump pending, and back still finishes.
        key(KeyEvent.KEYCODE_2);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        idle(1500); // the pending jump must not run on the released player
        assertTrue(player.isDestroyed());
    }
}
