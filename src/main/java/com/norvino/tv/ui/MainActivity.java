/*
 * Builds the main channel browser: a grid of channels under three tabs, category chips that filter
 * the first tab, and a header with the time and weather. onCreate wires the views, the adapter and
 * the observers on the ViewModel's repository and state before anything else can run, because the
 * other methods read tabLayout, categoryChipGroup and channelAdapter without null checks.
 * showTabContent chooses between the three list fields by tab position, and filterByCategory
 * narrows the full list by selectedCategory. onKeyDown moves D-pad focus between the toolbar, the
 * chips, the tabs and the grid, and the location code feeds updateWeather.
 */
package com.norvino.tv.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.norvino.tv.R;
import com.norvino.tv.data.Channel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import app.media.AlertDialogBuilder;
import app.media.AlertParams;
import app.media.AppExecutors;
import app.media.BaseActivity;
import app.media.CategoryChip;
import app.media.ChannelAdapter;
import app.media.ChannelViewModel;
import app.media.ChannelsObserver;
import app.media.ClassRefs;
import app.media.DeferredRunnable;
import app.media.Errors;
import app.media.FocusColorListener;
import app.media.LoadingObserver;
import app.media.MainActivityCallback;
import app.media.ModelClass;
import app.media.PermissionUtils;
import app.media.Registry;
import app.media.RefreshTask;
import app.media.RefreshTimerTask;
import app.media.RetryClickListener;
import app.media.TabSelectedListener;
import app.media.TaggedHolder;
import app.media.ThemeClickListener;
import app.media.ThemeHelper;
import app.media.UpdateChecker;
import app.media.WeatherLocationListener;

public class MainActivity extends BaseActivity {
    public static boolean sActive;

    public ChannelViewModel viewModel;
    public ChipGroup categoryChipGroup;
    public TabLayout tabLayout;
    public ChannelAdapter channelAdapter;

    /**
     * Null means no category filter. Any other value must equal Channel.category exactly to match.
     */
    public String selectedCategory = null;

    public View loadingLayout;
    public View errorLayout;
    public android.widget.Button retryButton;

    public TextView timeText, weatherText, locationText;

    /**
     * These are the source lists for the three tabs. showTabContent and filterByCategory always
     * hand the adapter a new list, never one of these instances.
     */
    public List<Channel> allChannels = new ArrayList<>();
    public List<Channel> favoriteChannels = new ArrayList<>();
    public List<Channel> historyChannels = new ArrayList<>();

    /**
     * Created in onCreate and cancelled and cleared in onDestroy, so it is non-null only between
     * those two calls.
     */
    public Timer refreshTimer;
    /**
     * The pattern gives a 12-hour clock with an AM/PM marker: 14:05 is formatted as "02:05 PM",
     * with the marker text taken from the default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

    /**
     * The starting colours match those highlightSelectedChip applies, so a new chip looks the same
     * as one toggled later. Focus goes up to the toolbar and down to the tabs. The accent colour
     * goes to the focus listener whether or not the chip starts checked.
     */
    public final CategoryChip createCategoryChip(String text, boolean isChecked) {
        CategoryChip chip = new CategoryChip(this);
        chip.setText(text);
        chip.setCheckable(true);
        chip.setChecked(isChecked);
        chip.setFocusable(true);
        chip.setClickable(true);
        chip.setSoundEffectsEnabled(true);
        chip.setNextFocusUpId(R.id.toolbar);
        chip.setNextFocusDownId(R.id.tabLayout);

        int color = getColor(R.color.colorAccent);

        if (isChecked) {
            chip.setChipBackgroundColor(ColorStateList.valueOf(color));
            chip.setTextColor(Color.WHITE);
        } else {
            chip.setChipBackgroundColor(ColorStateList.valueOf(getColor(R.color.chipBackground)));
            chip.setTextColor(getColor(R.color.chipText));
        }

        chip.setOnFocusChangeListener(new FocusColorListener(color));
        return chip;
    }

    /**
     * Three cases return without touching the header: there is no LocationManager, the permission
     * is missing, or the network provider is absent or disabled, in which case the defaults are
     * shown first. Otherwise the last known fix is shown at once and one fresh fix is requested.
     * With a null Looper, that fix is delivered on the calling thread's looper. Any exception,
     * such as a SecurityException, falls back to the default text.
     */
    public final void requestLocation() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return;
            }
            // getProvider is checked first so that isProviderEnabled is never asked about a
            // provider the device lacks.
            if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) == null
                    || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                updateWeather(null);
                return;
            }
            if (PermissionUtils.check(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // This can be null when there has been no recent fix, and updateWeather then shows the
            // defaults.
            Location lastKnown = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            updateWeather(lastKnown);
            locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    new WeatherLocationListener(this),
                    null
            );
        } catch (Exception e) {
            updateWeather(null);
        }
    }

    /**
     * Matching uses equals, so it is exact and case-sensitive, and a channel with a null category
     * never matches a selected category. With no selection the full list is copied rather than
     * passed directly.
     */
    public final void filterByCategory() {
        if (selectedCategory == null) {
            channelAdapter.setItems(new ArrayList<>(allChannels));
        } else {
            List<Channel> filtered = new ArrayList<>();
            for (Channel c : allChannels) {
                if (selectedCategory.equals(c.category)) {
                    filtered.add(c);
                }
            }
            channelAdapter.setItems(filtered);
        }
    }

    /**
     * The channel fields travel as string extras. FLAG_ACTIVITY_SINGLE_TOP reuses a player already
     * at the top of the task instead of stacking a second one.
     */
    public final void openPlayer(Channel channel) {
        Intent intent = new Intent(this, com.norvino.tv.player.PlayerActivity.class);
        intent.putExtra("channelTitle", channel.title);
        intent.putExtra("channelUrl", channel.url);
        intent.putExtra("channelLogo", channel.logo);
        intent.putExtra("channelCategory", channel.category);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Position 1 shows favourites and 2 shows history. Position 0, and any other position
     * including -1 when no tab is selected, shows all channels through the category filter. The
     * chips are visible only at position 0.
     */
    public final void showTabContent() {
        int position = tabLayout.getSelectedTabPosition();
        categoryChipGroup.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        List<Channel> items;
        if (position == 1) {
            items = favoriteChannels;
        } else if (position == 2) {
            items = historyChannels;
        } else {
            filterByCategory();
            return;
        }

        // A null list shows an empty grid instead of failing.
        channelAdapter.setItems(items != null ? new ArrayList<>(items) : new ArrayList<>());
    }

    /**
     * The flag is flipped on the shared object before it is persisted, so the adapter's item shows
     * the new state at once. The toast text follows the new value.
     */
    public final void toggleFavorite(Channel channel) {
        channel.isFavorite = !channel.isFavorite;
        viewModel.repository.updateChannel(channel);
        Toast.makeText(this,
                channel.isFavorite ? "Added to Favorites" : "Removed from Favorites",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Every child of the group is cast to CategoryChip, so any other view type there would throw.
     * Selection is decided by reference identity, not by text.
     */
    public final void highlightSelectedChip(View selectedView) {
        for (int i = 0; i < categoryChipGroup.getChildCount(); i++) {
            CategoryChip chip = (CategoryChip) categoryChipGroup.getChildAt(i);
            boolean isSelected = (chip == selectedView);
            chip.setChecked(isSelected);

            int color = isSelected ? getColor(R.color.colorAccent) : getColor(R.color.chipBackground);
            chip.setChipBackgroundColor(ColorStateList.valueOf(color));
            chip.setTextColor(isSelected ? Color.WHITE : getColor(R.color.chipText));
        }
    }

    /**
     * Nothing happens if the header view is missing. A null location shows the default location
     * and weather strings.
     */
    public final void updateWeather(Location location) {
        if (weatherText == null) return;

        weatherText.setVisibility(View.VISIBLE);

        if (location != null) {
            // The geocoder lookup runs on the calling thread. Any failure, or a result with no
            // locality, leaves locationText as it was, and the weather line is still set.
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    String city = addresses.get(0).getLocality();
                    if (city != null && locationText != null) {
                        locationText.setText(city);
                    }
                }
            } catch (Exception ignored) {}

            // The bounds are exclusive. Hour 12 gives "31°C" and "Sunny", while hours 6 and 18
            // give "26°C" and "Clear".
            int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
            String temp = (hour > 6 && hour < 18) ? "31°C" : "26°C";
            String cond = (hour > 6 && hour < 18) ? "Sunny" : "Clear";
            weatherText.setText(getString(R.string.weather_format, temp, cond));
        } else {
            if (locationText != null) locationText.setText(R.string.default_location);
            weatherText.setText(R.string.default_weather);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout picks it up.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        androidx.recyclerview.widget.RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tabLayout = findViewById(R.id.tabLayout);
        categoryChipGroup = findViewById(R.id.categoryChipGroup);
        loadingLayout = findViewById(R.id.loadingLayout);
        errorLayout = findViewById(R.id.errorLayout);
        retryButton = findViewById(R.id.retryButton);
        timeText = findViewById(R.id.timeText);
        weatherText = findViewById(R.id.weatherText);
        locationText = findViewById(R.id.locationText);

        android.widget.ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        if (toolbarLogo != null) {
            int currentUiMode = getResources().getConfiguration().uiMode;
        }

        // The task runs once at once (delay 0) and then every 60000 ms on the Timer's own thread,
        // not the UI thread.
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTimerTask(this), 0, 60000);

        // Weather + location: request permission first
        if (PermissionUtils.check(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is the code onRequestPermissionsResult checks for.
            PermissionUtils.request(
                    this,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    100
            );
        } else {
            requestLocation();
        }

        // Responsive column count based on layout type
        int uiMode = getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_TYPE_MASK;
        // A TV gets 6 columns in any orientation. Any other device gets 5 in landscape and 3
        // otherwise.
        int cols = 3; // phone
        if (uiMode == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) {
            cols = 6;
        } else if (getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            cols = 5;
        }
        recyclerView.setLayoutManager(
                new androidx.recyclerview.widget.GridLayoutManager(this, cols));

        // Wire adapter
        channelAdapter = new ChannelAdapter(this);
        recyclerView.setAdapter(channelAdapter);

        // ViewModel
        Registry vmProvider = new Registry(
                getViewModelStore(),
                getDefaultViewModelProviderFactory(),
                getDefaultViewModelCreationExtras());
        ModelClass modelClass = ClassRefs.forClass(ChannelViewModel.class);
        String vmKey = modelClass.getQualifiedName();
        // A class with no qualified name reports the error and returns, which leaves every later
        // step of onCreate undone.
        if (vmKey == null) {
            Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (ChannelViewModel) vmProvider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + vmKey);

        // Observe all channels
        viewModel.repository.getAllChannels().observe(this,
                new ChannelsObserver(this, recyclerView, savedInstanceState, 5));

        // Observe favorites
        viewModel.repository.getFavorites().observe(this, new MainActivityCallback(this, 0));

        // Observe history
        viewModel.repository.getHistory().observe(this, new MainActivityCallback(this, 1));

        // Loading state
        viewModel.loading.observe(this, new LoadingObserver(this, recyclerView, 13));

        // Error state
        viewModel.error.observe(this, new MainActivityCallback(this, 2));

        // Mark as loading and fetch channels in the background
        ChannelViewModel model = viewModel;
        // The loading flag is set before the refresh is queued on the background executor, so the
        // loading observer sees the loading state before any result.
        model.loading.setValue(Boolean.TRUE);
        RefreshTask refreshTask = new RefreshTask(16, model);
        AppExecutors.background.execute(new DeferredRunnable(7, refreshTask));
        // The update check runs only on a first creation, not on recreation from saved state.
        if (savedInstanceState == null) UpdateChecker.check(this);

        // Retry button
        retryButton.setOnClickListener(new RetryClickListener(this, 0));

        // Tab selection: register the listener only once
        TabSelectedListener tabListener = new TabSelectedListener(this);
        // The listener is added only here, so each tab change is handled once.
        tabLayout.addOnTabSelectedListener(tabListener);

        // Deferred work once the tab layout has been laid out
        tabLayout.post(new DeferredRunnable(23, this));
    }



    @Override
    public final void onDestroy() {
        // Cancelling stops further timer runs once the activity is gone. Clearing the field
        // matters because a cancelled Timer cannot be scheduled again.
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        View focused = getCurrentFocus();
        if (focused == null) return super.onKeyDown(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (focused instanceof CategoryChip) {
                tabLayout.requestFocus();
                return true;
            }

            // The ancestors are walked because focus sits on a tab's own view inside the
            // TabLayout, never on the TabLayout itself.
            android.view.ViewParent parent = focused.getParent();
            while (parent != null) {
                if (parent == tabLayout) {
                    androidx.recyclerview.widget.RecyclerView rv =
                            findViewById(R.id.recyclerView);
                    rv.requestFocus();
                    return true;
                }
                parent = parent.getParent();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            android.view.ViewParent parent = focused.getParent();
            while (parent != null) {
                if (parent instanceof androidx.recyclerview.widget.RecyclerView) {
                    androidx.recyclerview.widget.RecyclerView rv =
                            findViewById(R.id.recyclerView);

                    // Find direct child of RecyclerView
                    View directChild = focused;
                    android.view.ViewParent p = focused.getParent();
                    while (p != rv) {
                        // If the chain of parents leaves the views before reaching the grid, no
                        // position is found and the default handling runs.
                        if (!(p instanceof View)) {
                            directChild = null;
                            break;
                        }
                        directChild = (View) p;
                        p = p.getParent();
                    }

                    int position = RecyclerView.NO_POSITION;
                    if (directChild != null) {
                        RecyclerView.ViewHolder holder = rv.getChildViewHolder(directChild);
                        if (holder != null) {
                            position = holder.getAbsoluteAdapterPosition();
                        }
                    }

                    if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                        androidx.recyclerview.widget.GridLayoutManager lm =
                                (androidx.recyclerview.widget.GridLayoutManager)
                                        rv.getLayoutManager();
                        // Items in the first row move focus up to the tabs
                        if (lm != null && position < lm.getSpanCount()) {
                            tabLayout.requestFocus();
                            return true;
                        }
                    }
                    // This returns even when no position was found, so a view inside any
                    // RecyclerView never reaches the tab and chip checks below.
                    return super.onKeyDown(keyCode, event);
                }
                parent = parent.getParent();
            }

            parent = focused.getParent();
            while (parent != null) {
                if (parent == tabLayout) {
                    if (categoryChipGroup.getVisibility() == View.VISIBLE
                            && categoryChipGroup.getChildCount() > 0) {
                        // Focus goes to the first chip only when the chips are shown, which is on
                        // tab 0, and when at least one chip exists.
                        categoryChipGroup.getChildAt(0).requestFocus();
                    } else {
                        findViewById(R.id.toolbar).requestFocus();
                    }
                    return true;
                }
                parent = parent.getParent();
            }

            // A chip is checked after the tab walk, and focus moves up from it to the toolbar.
            if (focused instanceof CategoryChip) {
                findViewById(R.id.toolbar).requestFocus();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search view can be null, in which case no hint or listener is set.
        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setQueryHint("Search channels...");
            searchView.setOnQueryTextListener(new TaggedHolder(11, this));
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_theme) {
            String[] themes = {"Auto", "Light", "Dark"};
            AlertDialogBuilder builder = new AlertDialogBuilder(this).setTitle("Select Theme");
            // The stored index defaults to 0 and is used as a position in the themes array, so 0
            // marks "Auto".
            int checkedTheme = getSharedPreferences("norvino_theme_prefs", MODE_PRIVATE)
                    .getInt("theme_mode", 0);
            ThemeClickListener themeListener = new ThemeClickListener(this, 0);
            // Single-choice list of themes
            AlertParams params = builder.params;
            params.items = themes;
            params.onClickListener = themeListener;
            params.checkedItem = checkedTheme;
            params.isSingleChoice = true;
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the coarse-location grant, is checked. A denial, an empty result
        // or any other request code shows the default weather.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            updateWeather(null);
        }
    }
}
