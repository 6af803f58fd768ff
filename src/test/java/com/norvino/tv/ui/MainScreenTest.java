/*
 * Runs the TV app's main screen under Robolectric, starting each test from SplashActivity and
 * serving an RSS feed from a LocalStubServer on 127.0.0.1. setUp writes a four-item feed, resets
 * the view-model factory singleton and the database, and points the app's preferences at the stub
 * server. Helpers pump the main looper until a condition holds, follow the splash's started intent
 * into MainActivity, and lay out the grid to read its visible titles, so assertions run only after
 * background loading has finished. tearDown stops the server and winds down every MainActivity
 * recorded in started.
 */
package com.norvino.tv.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.chip.Chip;
import com.norvino.tv.R;
import com.norvino.tv.api.LocalStubServer;
import com.norvino.tv.data.AppDatabase;
import com.norvino.tv.data.Channel;
import com.norvino.tv.player.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The main screen's jobs, each from the app's start (SplashActivity), against a feed on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A new server per test, created in setUp and stopped in tearDown, so one test's bodies never
     * reach another.
     */
    private LocalStubServer server;
    /**
     * Root URL of the stub server, used as the prefix for the feed address and for every stream
     * link, so played links point back at the same server.
     */
    private String base;
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Holds only the MainActivity controllers, so tearDown can pause, stop and destroy them;
     * splash controllers built here are never added.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Builds one RSS item whose link is the Base64 of the URL's UTF-8 bytes, so the app must
     * decode it before use; a null category omits the element, as for "Plain", which then adds no
     * chip.
     */
    private static String item(String title, String link, String category) {
        String enc = Base64.getEncoder().encodeToString(link.getBytes(StandardCharsets.UTF_8));
        return "<item><title>" + title + "</title><link>" + enc + "</link>"
                + (category == null ? "" : "<category>" + category + "</category>") + "</item>";
    }

    /**
     * Feed order is News One, Sport One, Plain, News Two: four channels but only two distinct
     * categories, which the chip and search tests depend on.
     */
    @Before
    public void setUp() throws Exception {
        server = new LocalStubServer();
        base = server.url("");
        server.bodies.put("feed.xml", "<rss><channel><title>Feed</title>"
                + item("News One", base + "news.m3u8", "News")
                + item("Sport One", base + "sport.m3u8", "Sports") + item("Plain", base + "plain.m3u8", null)
                + item("News Two", base + "news2.m3u8", "News") + "</channel></rss>");
        // The library's static view-model factory would keep an earlier test's Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // Allows the reflective write whatever the field's access modifier; set(null, null)
        // targets the static field itself.
        factory.setAccessible(true);
        factory.set(null, null);
        // The database outlives a test: each starts empty.
        Thread clear = new Thread(() -> {
            try {
                AppDatabase.getInstance(app).clearAllTables();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        clear.start();
        // join blocks until the tables are cleared, so no activity starts against the previous
        // test's rows.
        clear.join();
        // commit writes synchronously, so the splash and MainActivity read these URLs; the update
        // URL names a path that setUp gives no body.
        app.getSharedPreferences("norvino_prefs", Context.MODE_PRIVATE).edit()
                .putString("feed_url", base + "feed.xml")
                .putString("update_url", base + "none.json").commit();
    }

    /**
     * Night mode is process-wide static state that the theme test changes, so it is reset here for
     * later tests.
     */
    @After
    public void tearDown() {
        server.stop();
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Each pass idles the main looper so callbacks posted by background work run, then checks the
     * condition; polling every 20 ms, it fails with "timed out" once 15 seconds pass without
     * success.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * idleFor advances the clock 2000 ms, long enough for the splash to finish its animation and
     * start the next activity; MainActivity is built from that captured intent, so it receives
     * whatever the splash put in it.
     */
    private MainActivity startFromSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        started.add(main);
        return main.get();
    }

    /**
     * Ready means all four feed items are in the adapter and the loading layout is gone.
     */
    private MainActivity startLoaded() throws InterruptedException {
        MainActivity a = startFromSplash();
        waitFor(() -> a.channelAdapter.getItemCount() == 4 && a.loadingLayout.getVisibility() == View.GONE);
        return a;
    }

    /**
     * RecyclerView creates child views only on layout, so it is measured and laid out at 1000 by
     * 2000 before reading; only laid-out children are read, joined by commas, e.g. "News One,Sport
     * One".
     */
    private static String titles(MainActivity a) {
        StringBuilder sb = new StringBuilder();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(((TextView) rv.getChildAt(i).findViewById(R.id.channelName)).getText());
        }
        return sb.toString();
    }

    /**
     * Index 0 is the "All" chip, then one chip per category in feed order.
     */
    private static Chip chip(MainActivity a, int i) {
        return (Chip) a.categoryChipGroup.getChildAt(i);
    }

    @Test
    public void splashFadesThenStartsMainAndFinishes() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        View logo = splash.get().findViewById(R.id.splashLogo);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1f, logo.getAlpha(), 0f);
        assertEquals(1f, logo.getScaleX(), 0f);
        assertEquals(1f, splash.get().findViewById(R.id.splashSubtitle).getAlpha(), 0f);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void channelsLoadFromFeedWithDecryptedLinks() throws Exception {
        MainActivity a = startFromSplash();
        waitFor(() -> a.channelAdapter.getItemCount() == 4 && a.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("News One,Sport One,Plain,News Two", titles(a));
        assertEquals(base + "news.m3u8", a.allChannels.get(0).url);
    }

    @Test
    public void emptyFeedShowsErrorAndRetryRefetches() throws Exception {
        server.bodies.put("feed.xml", "<rss><channel></channel></rss>");
        MainActivity a = startFromSplash();
        waitFor(() -> a.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.errorText)).getText().length() > 0);

        server.bodies.put("feed.xml",
                "<rss><channel>" + item("Back", base + "back.m3u8", "News") + "</channel></rss>");
        a.retryButton.performClick();
        assertEquals(View.VISIBLE, a.loadingLayout.getVisibility());
        assertEquals(View.GONE, a.errorLayout.getVisibility());
        waitFor(() -> a.channelAdapter.getItemCount() == 1 && a.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, a.errorLayout.getVisibility());
        assertEquals("Back", titles(a));
    }

    @Test
    public void chipsFilterByCategoryAndTabsSwitchContent() throws Exception {
        MainActivity a = startLoaded();
        // "All" plus each category once; the channel without one gets no chip.
        assertEquals(3, a.categoryChipGroup.getChildCount());
        assertEquals("All", chip(a, 0).getText().toString());
        assertEquals("News", chip(a, 1).getText().toString());
        assertEquals("Sports", chip(a, 2).getText().toString());
        int accent = a.getColor(R.color.colorAccent), grey = a.getColor(R.color.chipBackground);
        assertEquals(accent, chip(a, 0).getChipBackgroundColor().getDefaultColor());

        chip(a, 2).performClick();
        assertEquals("Sports", a.selectedCategory);
        assertEquals("Sport One", titles(a));
        assertTrue(chip(a, 2).isChecked());
        assertFalse(chip(a, 0).isChecked());
        assertEquals(accent, chip(a, 2).getChipBackgroundColor().getDefaultColor());
        assertEquals(grey, chip(a, 0).getChipBackgroundColor().getDefaultColor());
        assertEquals(a.getColor(R.color.chipText), chip(a, 0).getCurrentTextColor());

        chip(a, 0).performClick();
        assertEquals(null, a.selectedCategory);
        assertEquals("News One,Sport One,Plain,News Two", titles(a));

        // Tabs: 1 favorites (none yet) and 2 history hide the chips; 0 shows them again.
        a.tabLayout.getTabAt(1).select();
        assertEquals(View.GONE, a.categoryChipGroup.getVisibility());
        // Favorites are empty because setUp cleared the database.
        assertEquals(0, a.channelAdapter.getItemCount());
        a.tabLayout.getTabAt(2).select();
        assertEquals(0, a.channelAdapter.getItemCount());
        a.tabLayout.getTabAt(0).select();
        assertEquals(View.VISIBLE, a.categoryChipGroup.getVisibility());
        assertEquals(4, a.channelAdapter.getItemCount());

        // Cells are square.
        titles(a);
        View cell = ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0);
        assertTrue(cell.getWidth() > 0);
        assertEquals(cell.getWidth(), cell.getHeight());
    }

    // Robolectric reports the focused view only once told it.
    private static boolean key(MainActivity a, int code) {
        // Returns whether MainActivity consumed the key; false means it fell through to the
        // default handling.
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
        return a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void dpadRoutesBetweenChipsTabsAndGrid() throws Exception {
        MainActivity a = startLoaded();
        titles(a);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View toolbar = a.findViewById(R.id.toolbar);
        chip(a, 1).requestFocus();
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(a.tabLayout.hasFocus());
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(rv.hasFocus());

        rv.getChildAt(0).requestFocus();
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(a.tabLayout.hasFocus());
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(chip(a, 0).isFocused());
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(toolbar.hasFocus());
        // Up from a cell below the first row is left to the default handling.
        rv.getChildAt(3).requestFocus();
        // The fourth child lies below the first row, so MainActivity does not consume Up there.
        assertFalse(key(a, KeyEvent.KEYCODE_DPAD_UP));

        // With chips hidden (favorites tab), up from the tabs goes straight to the toolbar.
        a.tabLayout.getTabAt(1).select();
        a.tabLayout.requestFocus();
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(toolbar.hasFocus());
    }

    @Test
    public void cellClickOpensPlayerAndLongPressTogglesFavorite() throws Exception {
        MainActivity a = startLoaded();
        titles(a);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sport One", intent.getStringExtra("channelTitle"));
        assertEquals(base + "sport.m3u8", intent.getStringExtra("channelUrl"));

        rv.getChildAt(1).performLongClick();
        waitFor(() -> a.favoriteChannels.size() == 1);
        a.tabLayout.getTabAt(1).select();
        assertEquals("Sport One", titles(a));
        titles(a);
        rv.getChildAt(0).performLongClick();
        waitFor(() -> a.favoriteChannels.isEmpty() && a.channelAdapter.getItemCount() == 0);
    }

    @Test
    public void searchFillsGridAndEmptyQueryRestoresTab() throws Exception {
        MainActivity a = startLoaded();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("one", false);
        waitFor(() -> a.channelAdapter.getItemCount() == 2);
        assertEquals("News One,Sport One", titles(a));
        search.setQuery("", false);
        assertEquals(4, a.channelAdapter.getItemCount());
    }

    @Test
    public void themeChoiceIsStoredAndAppliedAtEachStart() throws Exception {
        MainActivity a = startLoaded();
        shadowOf(a).clickMenuItem(R.id.action_theme);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals(2, app.getSharedPreferences("norvino_theme_prefs", Context.MODE_PRIVATE).getInt("theme_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The stored choice is cleared so the next test starts with the default theme.
        app.getSharedPreferences("norvino_theme_prefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void headerShowsClockAndWeatherAfterLocationPermission() throws Exception {
        MainActivity a = startFromSplash();
        waitFor(() -> a.timeText.getText().length() > 0);
        assertTrue(a.timeText.getText().toString().matches("\\d\\d:\\d\\d .+"));
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        a.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(a.getString(R.string.default_weather), a.weatherText.getText().toString());

        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Once granted with the network provider enabled, the location text shows the default
        // until a fix arrives.
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(a.getString(R.string.default_location), a.locationText.getText().toString());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling delivers the simulated fix's callbacks, after which the weather text shows a
        // temperature and condition.
        shadowOf(getMainLooper()).idle();
        assertTrue(a.weatherText.getText().toString().matches("\\d+°C · (Sunny|Clear)"));
    }
}
