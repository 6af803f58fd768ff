/*
 * Plays a live channel full screen in landscape with ExoPlayer, taking the first channel from the
 * launching intent and running its URL through SecurityHelper.decryptUrl before playback. A
 * channel list from a ViewModel repository drives next, previous and numeric switching. Both
 * change paths, playChannel and onNewIntent, update the four current-channel fields, reload the
 * same player, save the last channel, then show the banner or refresh the PiP actions, and also
 * reload the Cast receiver when casting. Remote keys are handled directly, while buttons,
 * gestures, focus and PiP broadcasts go to helper listener objects built with this activity, and
 * several main-thread Handlers hold the auto-hide timers. On pause and stop, playback is paused or
 * stopped only when neither casting nor picture-in-picture is active, and onDestroy cancels every
 * timer and releases the player.
 */
package com.norvino.tv.player;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.norvino.tv.data.Channel;
import com.norvino.tv.utils.SecurityHelper;

import java.util.ArrayList;
import java.util.List;

import app.media.AlertDialogBuilder;
import app.media.AlertParams;
import app.media.BaseActivity;
import app.media.ChannelListObserver;
import app.media.ChannelViewModel;
import app.media.Checks;
import app.media.ClassReference;
import app.media.ClassReferenceFactory;
import app.media.ControlClickListener;
import app.media.DelayedTask;
import app.media.FadeOutRunnable;
import app.media.FocusChangeListener;
import app.media.GestureListener;
import app.media.HideEndAction;
import app.media.PipActionReceiver;
import app.media.PipCompat;
import app.media.PlayerStateListener;
import app.media.PlayerTouchListener;
import app.media.Registry;
import app.media.SettingsClickListener;
import app.media.SleepTimerClickListener;
import app.media.TaggedHolder;

/**
 * Many collaborators (click, focus, gesture, touch, observer, receiver and delayed-task objects)
 * receive this activity at construction, and its fields and methods are public, so those objects
 * can reach the player state directly.
 */
public class PlayerActivity extends BaseActivity {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and is
     * read at run time rather than inlined into callers.
     */
    public static final int NO_FLAG;

    static {
        NO_FLAG = 0;
    }

    // Core components
    public PlayerView playerView;
    /**
     * Created once in initializePlayer and reused for every channel switch; set to null after
     * release in onDestroy.
     */
    public ExoPlayer player;
    /**
     * The four current-channel fields are read by the banner, saveLastChannel and
     * castCurrentChannel; every assignment to channelUrl stores the result of
     * SecurityHelper.decryptUrl.
     */
    public String channelTitle;
    public String channelUrl;
    public String channelLogo;
    public String channelCategory;
    public TextView channelTitleView;

    public ChannelViewModel channelViewModel;
    /**
     * Raw list of Channel objects that stays null until assigned from outside this class;
     * nextChannel, previousChannel, saveLastChannel and onNewIntent each check it for null before
     * indexing.
     */
    public List channels = null;
    /**
     * Position of the current channel in channels, -1 while unknown; the banner shows it as index
     * + 1, and previousChannel treats -1 as 0.
     */
    public int channelIndex = -1;

    // PiP
    public PipActionReceiver pipReceiver;

    // Top bar controls
    public ImageButton settingsButton;
    public MediaRouteButton castButton;
    public CastSession castSession;
    public SessionManager sessionManager;
    /**
     * Added to the Cast session manager in onResume and removed in onPause, so it is attached only
     * while the activity is in the foreground.
     */
    public final TaggedHolder sessionListener = new TaggedHolder(21, this);

    // Player controls
    public ImageButton lockButton, prevChannelButton, nextChannelButton, pipButton;
    public ImageButton aspectRatioButton, sleepTimerButton;

    public TextView qualityButton;

    // Controls & Indicators
    public LinearLayout brightnessIndicator, volumeIndicator;

    public TextView brightnessText, volumeText, channelNumberInputText;

    public ProgressBar brightnessProgress, volumeProgress, loadingIndicator;

    public ImageView volumeIcon, seekBackIndicator, seekForwardIndicator;

    // Channel banner
    public View channelInfoBanner;

    public TextView bannerChannelName, bannerChannelCategory, bannerChannelNumber;

    public ImageView bannerLogo;

    // Lock Overlay
    public View lockOverlay;

    public ImageView unlockButton;

    // Gestures & Audio
    public GestureDetector gestureDetector;

    public AudioManager audioManager;
    /**
     * Stored as a float so the scaled delta and the percentage in adjustVolume use floating-point
     * arithmetic.
     */
    public float maxVolume;

    // Channel Number Input
    public final StringBuilder channelNumberBuffer = new StringBuilder();
    /**
     * Remote digits collect in channelNumberBuffer, at most three; mainHandler runs
     * hideNumberInputTask 1.5 s after the last digit, and onDestroy clears its queue.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DelayedTask hideNumberInputTask = new DelayedTask(this, 0);

    // State
    public float brightnessLevel = 0.5f;
    /**
     * Fractional volume changes accumulate here until they reach one whole step; see adjustVolume.
     */
    public float pendingVolumeDelta = 0f;
    public float pendingBrightnessDelta = 0f;
    public boolean locked = false;
    public int aspectModeIndex = 0; // 0=16:9, 1=4:3, 2=Fill, 3=Fit
    /**
     * Reset to 0 whenever a new channel starts, in both playChannel and onNewIntent.
     */
    public int retryCount = 0;

    /**
     * Each timer kind has its own Handler because removeCallbacksAndMessages(null) clears
     * everything queued on that Handler; sharing one would let restarting one timer cancel the
     * others.
     */
    public final Handler controlsHideHandler = new Handler(Looper.getMainLooper());

    public final Handler indicatorHideHandler = new Handler(Looper.getMainLooper());
    public final Handler unusedHandler = new Handler(Looper.getMainLooper());

    public final Handler bannerHideHandler = new Handler(Looper.getMainLooper());
    public int videoWidthRatio = 16;
    public int videoHeightRatio = 9;

    /**
     * While true, the lifecycle callbacks leave the local player alone, and channel changes are
     * also sent to the Cast session.
     */
    public boolean castEnabled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force landscape, fullscreen and keep the screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(com.norvino.tv.R.layout.activity_player);

        channelTitle = getIntent().getStringExtra("channelTitle");
        // The intent's URL goes through SecurityHelper.decryptUrl, as it does in playChannel and
        // onNewIntent, before it reaches the player.
        channelUrl = SecurityHelper.decryptUrl(getIntent().getStringExtra("channelUrl"));

        channelLogo = getIntent().getStringExtra("channelLogo");
        channelCategory = getIntent().getStringExtra("channelCategory");

        // Initialize all views
        initializeViews();

        // Set channel name

        channelTitleView.setText(channelTitle);

        // Initialize audio manager
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Read once here; adjustVolume scales both the step accumulation and the displayed
        // percentage by this maximum.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Initialize ExoPlayer
        initializePlayer();

        // Setup gesture detection on the video area
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        playerView.setOnTouchListener(new PlayerTouchListener(this));

        // Setup Cast safely
        setupCast();

        // Load Channels
        ViewModelStore viewModelStore = this.getViewModelStore();
        ViewModelProvider.Factory viewModelFactory = this.getDefaultViewModelProviderFactory();

        CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
        // The key passed below uses the same default-key prefix plus qualified class name that
        // ViewModelProvider uses by default.
        Registry registry = new Registry(viewModelStore, viewModelFactory, creationExtras);

        ClassReference classReference = ClassReferenceFactory.of(ChannelViewModel.class);
        String qualifiedName = classReference.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be formed; onCreate
        // stops here before any observer or click listener is attached.
        if (qualifiedName == null) {
            Checks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }

        channelViewModel = registry.getOrCreate(classReference,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        // Observed with this activity as lifecycle owner, so LiveData delivers updates only while
        // the activity is at least started and drops the observer on destroy.
        channelViewModel.repository.getAllChannels().observe(this, new ChannelListObserver(16, this));
        // Every control shares the ControlClickListener class; the second argument is the only
        // thing that distinguishes one button's listener from another's.
        findViewById(com.norvino.tv.R.id.exo_back).setOnClickListener(new ControlClickListener(this, 0));
        lockButton.setOnClickListener(new ControlClickListener(this, 1));
        unlockButton.setOnClickListener(new ControlClickListener(this, 2));
        prevChannelButton.setOnClickListener(new ControlClickListener(this, 3));
        nextChannelButton.setOnClickListener(new ControlClickListener(this, 4));
        qualityButton.setOnClickListener(new ControlClickListener(this, 5));
        aspectRatioButton.setOnClickListener(new ControlClickListener(this, 6));
        sleepTimerButton.setOnClickListener(new ControlClickListener(this, 7));
        pipButton.setOnClickListener(new ControlClickListener(this, 8));
        settingsButton.setOnClickListener(new ControlClickListener(this, 9));

        // Setup Google Cast button
        if (castButton != null) {
            // castButton may be absent from the layout, hence the null check before it is wired to
            // the Cast route chooser.
            CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), castButton);
        }

        // Force D-pad focus on player buttons
        FocusChangeListener focusListener = new FocusChangeListener(1, this);
        // Some entries, such as castButton and the exo_ views looked up by id, may be null if the
        // layout lacks them; the loop skips those.
        View[] buttons = { prevChannelButton, nextChannelButton, qualityButton, aspectRatioButton,
                sleepTimerButton, pipButton, settingsButton, castButton, lockButton,
                findViewById(com.norvino.tv.R.id.exo_back), findViewById(com.norvino.tv.R.id.exo_play_pause),
                findViewById(com.norvino.tv.R.id.exo_fullscreen) };
        for (View btn : buttons) {
            if (btn != null) {
                btn.setFocusable(true);
                btn.setFocusableInTouchMode(false); // Force D-pad navigation only
                btn.setOnFocusChangeListener(focusListener);
            }
        }

        // Records the launch channel right away; the lastWatchedAt update inside runs only if
        // channels is already set and channelIndex is known.
        saveLastChannel();

        // Show the channel banner
        showChannelBanner();
    }

    // Setup Cast safely
    private void setupCast() {
        // If the Cast framework cannot be initialised, the exception is swallowed and
        // sessionManager stays null; onResume and onPause check for that before touching it.
        try {
            CastContext castContext = CastContext.getSharedInstance(this);
            sessionManager = castContext.getSessionManager();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Must run before anything reads the view fields; onCreate calls it right after setContentView
     * and before setting the title or building the player.
     */
    private void initializeViews() {
        playerView = findViewById(com.norvino.tv.R.id.playerView);
        channelTitleView = findViewById(com.norvino.tv.R.id.channelTitle);

        // Top bar
        settingsButton = findViewById(com.norvino.tv.R.id.settingsButton);
        castButton = findViewById(com.norvino.tv.R.id.media_route_button);

        // Bottom row buttons
        lockButton = findViewById(com.norvino.tv.R.id.lockButton);
        prevChannelButton = findViewById(com.norvino.tv.R.id.prevChannelButton);
        nextChannelButton = findViewById(com.norvino.tv.R.id.nextChannelButton);
        qualityButton = findViewById(com.norvino.tv.R.id.qualityButton);
        aspectRatioButton = findViewById(com.norvino.tv.R.id.aspectRatioButton);
        sleepTimerButton = findViewById(com.norvino.tv.R.id.sleepTimerButton);
        pipButton = findViewById(com.norvino.tv.R.id.pipButton);

        // Indicators
        brightnessIndicator = findViewById(com.norvino.tv.R.id.brightnessIndicator);
        volumeIndicator = findViewById(com.norvino.tv.R.id.volumeIndicator);

        brightnessText = findViewById(com.norvino.tv.R.id.brightnessText);
        volumeText = findViewById(com.norvino.tv.R.id.volumeText);

        brightnessProgress = findViewById(com.norvino.tv.R.id.brightnessProgress);

        volumeProgress = findViewById(com.norvino.tv.R.id.volumeProgress);

        volumeIcon = findViewById(com.norvino.tv.R.id.volumeIcon);

        seekBackIndicator = findViewById(com.norvino.tv.R.id.seekBackIndicator);

        seekForwardIndicator = findViewById(com.norvino.tv.R.id.seekForwardIndicator);
        loadingIndicator = findViewById(com.norvino.tv.R.id.loadingIndicator);

        // BANNER
        channelInfoBanner = findViewById(com.norvino.tv.R.id.channelInfoBanner);

        bannerLogo = findViewById(com.norvino.tv.R.id.bannerLogo);

        bannerChannelName = findViewById(com.norvino.tv.R.id.bannerChannelName);

        bannerChannelCategory = findViewById(com.norvino.tv.R.id.bannerChannelCategory);

        bannerChannelNumber = findViewById(com.norvino.tv.R.id.bannerChannelNumber);

        // Lock
        lockOverlay = findViewById(com.norvino.tv.R.id.lockOverlay);

        unlockButton = findViewById(com.norvino.tv.R.id.unlockButton);

        // Channel number input
        channelNumberInputText = findViewById(com.norvino.tv.R.id.channelNumberInputText);

    }

    /**
     * Needs playerView and channelUrl to be set; it attaches the new player to the view and starts
     * loading, and setPlayWhenReady(true) begins playback as soon as enough is buffered.
     */
    private void initializePlayer() {
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        MediaItem mediaItem;
        mediaItem = MediaItem.fromUri(channelUrl);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.setPlayWhenReady(true);

        player.addListener(new PlayerStateListener(this));
    }

    /**
     * Switches stream in place by giving the same ExoPlayer a new media item instead of rebuilding
     * it. Fields are updated before saveLastChannel and showChannelBanner because both read them.
     */
    public final void playChannel(Channel channel) {
        retryCount = 0; // Reset retry counter for new channel
        channelTitle = channel.title;

        channelUrl = SecurityHelper.decryptUrl(channel.url); // Set new URL

        channelLogo = channel.logo;
        channelCategory = channel.category;

        channelTitleView.setText(channelTitle);

        // setMediaItem replaces the current playlist, so the previous stream ends; prepare and
        // setPlayWhenReady restart loading and playback.
        player.setMediaItem(MediaItem.fromUri(channelUrl));
        player.prepare();
        player.setPlayWhenReady(true);

        saveLastChannel();
        showChannelBanner();

        // Update the Cast stream when casting
        if (castEnabled && castSession != null) castCurrentChannel();

    }

    /**
     * Sends the current channel to the Cast receiver as a live stream; returns without doing
     * anything if there is no session or no remote media client yet.
     */
    public final void castCurrentChannel() {
        if (castSession == null) return;

        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) return;

        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        // A null title or category falls back to a fixed placeholder, so the receiver gets both
        // metadata strings in every case.
        metadata.putString(MediaMetadata.KEY_TITLE, channelTitle != null ? channelTitle : "NORVINO TV");
        metadata.putString(MediaMetadata.KEY_SUBTITLE, channelCategory != null ? channelCategory : "Live TV");

        if (channelLogo != null && !channelLogo.isEmpty()) {

            metadata.addImage(new WebImage(Uri.parse(channelLogo)));

        }

        // Pick the content type from the stream URL
        String mimeType = "video/mp4";
        // Detection is a plain substring test, so a URL with .m3u8 anywhere, for example followed
        // by a query string, is sent as HLS; anything else is labelled video/mp4.
        if (channelUrl.contains(".m3u8")) {
            mimeType = "application/x-mpegURL";
        }

        MediaInfo mediaInfo = new MediaInfo.Builder(channelUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType(mimeType)
                .setMetadata(metadata)
                .build();

        MediaLoadRequestData request = new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .build();

        // load replaces whatever the receiver was playing, and setAutoplay(true) starts it without
        // a separate play command.
        remoteMediaClient.load(request);

    }

    /**
     * Wraps from the last channel to the first: with 5 channels, index 4 becomes (4 + 1) % 5 = 0,
     * and an unlocated index of -1 becomes 0.
     */
    public final void nextChannel() {
        if (channels == null || channels.isEmpty()) return;

        channelIndex = (channelIndex + 1) % channels.size();
        playChannel((Channel) channels.get(channelIndex));

    }

    public final void previousChannel() {
        if (channels == null || channels.isEmpty()) return;

        // Adding size before the modulo keeps the result non-negative. With 5 channels, index 0
        // wraps to (0 - 1 + 5) % 5 = 4, and so does an unlocated channel (-1).
        channelIndex = (Math.max(channelIndex, 0) - 1 + channels.size()) % channels.size();
        playChannel((Channel) channels.get(channelIndex));

    }

    /**
     * Updates two stores: the four current fields go to private SharedPreferences through apply(),
     * which writes asynchronously, and the matching Channel gets a new lastWatchedAt through the
     * repository.
     */
    public final void saveLastChannel() {
        getSharedPreferences("norvino_prefs", MODE_PRIVATE).edit()

                .putString("last_channel_title", channelTitle)

                .putString("last_channel_url", channelUrl)

                .putString("last_channel_logo", channelLogo)

                .putString("last_channel_category", channelCategory)

                .apply();

        // Skipped until the list is set and the current position is known; channelIndex must be
        // within channels here.
        if (channels != null && channelIndex != -1) {

            Channel current = (Channel) channels.get(channelIndex);

            current.lastWatchedAt = System.currentTimeMillis();

            channelViewModel.repository.updateChannel(current);

        }

    }

    /**
     * Seeks relative to the current position and clamps at the start: from 4000 ms, seekBy(-10000)
     * gives -6000, which becomes 0.
     */
    public final void seekBy(long ms) {
        long pos = player.getCurrentPosition();

        long newPos = pos + ms;
        if (newPos < 0) newPos = 0;

        player.seekTo(newPos);

    }

    /**
     * Fractions accumulate in pendingVolumeDelta until their whole part reaches one, then the
     * volume moves by exactly one step in that direction, however large the sum. With maxVolume
     * 15, each remote press adds 0.05 * 15 * 0.5 = 0.375, so the third press reaches 1.125 and
     * raises the volume by one.
     */
    public final void adjustVolume(float delta) {
        pendingVolumeDelta += delta * maxVolume * 0.5f;
        int newVol = (int) pendingVolumeDelta;
        if (Math.abs(newVol) >= 1) {
            int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int targetVol = curVol + (newVol > 0 ? 1 : -1);
            // Clamped to 0..maxVolume, and the accumulator is reset after each applied step, so
            // leftover fractions do not carry into the next step.
            targetVol = (int) Math.max(0, Math.min(maxVolume, targetVol));
            // Flags of 0 mean the system volume panel is not shown; the custom volumeIndicator is
            // shown instead through showTemporarily.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVol, 0);
            pendingVolumeDelta = 0f;
            // Float division before truncation: volume 8 of 15 gives 53.33, shown as 53%.
            int pct = (int) (targetVol / maxVolume * 100);
            volumeText.setText(pct + "%");
            if (volumeProgress != null) volumeProgress.setProgress(pct);
            volumeIcon.setImageResource(targetVol == 0 ? com.norvino.tv.R.drawable.ic_volume_off : com.norvino.tv.R.drawable.ic_volume);
            showTemporarily(volumeIndicator);
        }
    }

    public final void showChannelBanner() {
        // Returns early when the banner view is missing from the layout.
        if (channelInfoBanner == null) return;

        // 1. Set the text data
        bannerChannelName.setText(channelTitle != null ? channelTitle : "");

        bannerChannelCategory.setText(channelCategory != null ? channelCategory : "Live TV");

        // Shows channelIndex + 1 over the list size, so index 2 of 10 reads CH 3 / 10; while
        // channels is null the total shows an ellipsis, and an unlocated index reads CH 0.
        bannerChannelNumber.setText("CH " + (channelIndex + 1) + " / " + (channels != null ? channels.size() : "..."));

        // 2. Load the logo with Glide
        if (channelLogo != null && !channelLogo.isEmpty()) {
            Glide.with(this).load(channelLogo).placeholder(com.norvino.tv.R.drawable.ic_tv_placeholder)
                    .error(com.norvino.tv.R.drawable.ic_tv_placeholder).centerInside().into(bannerLogo);
        } else {
            bannerLogo.setImageResource(com.norvino.tv.R.drawable.ic_tv_placeholder);
        }

        // 3. Make it pop onto the screen (Slide + Fade)
        channelInfoBanner.setVisibility(View.VISIBLE);

        channelInfoBanner.setAlpha(0f);
        channelInfoBanner.setTranslationX(-100f); // Move it off-screen to the left
        channelInfoBanner.animate().alpha(1f).translationX(0f).setDuration(400).start();

        // 4. Auto-hide it after 5 seconds
        bannerHideHandler.removeCallbacksAndMessages(null);
        // Clearing first restarts the 5-second countdown, so a banner shown again before it hides
        // stays up for a full 5 seconds from the latest call.
        bannerHideHandler.postDelayed(new DelayedTask(this, 1), 5000);

    }

    /**
     * Resets the view to full opacity and scale, then posts a fade-out 1.5 s later. Every view
     * passed here shares indicatorHideHandler, so showing one indicator cancels a pending fade of
     * another.
     */
    public final void showTemporarily(View v) {
        v.setVisibility(View.VISIBLE);

        v.setAlpha(1f); // Reset alpha before fading out

        v.setScaleX(1f); // Reset scale
        v.setScaleY(1f);

        indicatorHideHandler.removeCallbacksAndMessages(null);
        indicatorHideHandler.postDelayed(new FadeOutRunnable(v, 0), 1500);

    }

    /**
     * Each call restarts the pop animation from alpha 0 and scale 0.8, rising to full alpha and
     * scale 1.2 over 300 ms; HideEndAction receives the same indicator when the animation ends.
     */
    public final void showSeekIndicator(boolean backward) {
        ImageView indicator;

        if (backward) {
            indicator = seekBackIndicator; // Arrows << for rewind

        } else {
            indicator = seekForwardIndicator; // Arrows >> for forward
        }

        indicator.setVisibility(View.VISIBLE);
        indicator.setAlpha(0f);
        indicator.setScaleX(0.8f);
        indicator.setScaleY(0.8f);

        // Animate a "scale up" pop effect
        indicator.animate().alpha(1f).scaleX(1.2f).scaleY(1.2f).setDuration(300)
                .withEndAction(new HideEndAction(indicator, 0)).start();

    }

    /**
     * The index advances before use, so from 0 the first press selects index 1 and the sequence
     * runs 1, 2, 3, 0; names and modes are parallel arrays read with that same index.
     */
    public final void toggleAspectRatio() {
        // Zoom cycle: 16:9 → 4:3 → Fill → Fit
        aspectModeIndex = (aspectModeIndex + 1) % 4;

        String[] names = { "16:9", "4:3", "Fill", "Fit" };
        int[] modes = {
                AspectRatioFrameLayout.RESIZE_MODE_FIT,
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
                AspectRatioFrameLayout.RESIZE_MODE_FILL,
                AspectRatioFrameLayout.RESIZE_MODE_FIT
        };

        playerView.setResizeMode(modes[aspectModeIndex]);
        Toast.makeText(this, "Aspect: " + names[aspectModeIndex], Toast.LENGTH_SHORT).show();

    }

    /**
     * The 3-second hide timer is armed only when the controller was not already fully visible;
     * otherwise anything queued on controlsHideHandler is left untouched.
     */
    public final void togglePlayPause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
            // Show controller after toggling
            if (!playerView.isControllerFullyVisible()) {
                playerView.showController();

                controlsHideHandler.removeCallbacksAndMessages(null);
                controlsHideHandler.postDelayed(new DelayedTask(this, 3), 3000);
            }
        }
    }

    /**
     * Locking shows the overlay and hides the controller; while locked, onKeyDown passes every key
     * to the default handling and onBackPressed refuses to leave.
     */
    public final void toggleLock() {
        locked = !locked;
        lockOverlay.setVisibility(locked ? View.VISIBLE : View.GONE);
        lockButton.setImageResource(locked ? com.norvino.tv.R.drawable.ic_lock : com.norvino.tv.R.drawable.ic_lock_open);
        if (locked) {
            playerView.hideController();
        }
        Toast.makeText(this, locked ? "Locked" : "Unlocked", Toast.LENGTH_SHORT).show();
    }

    // Sleep Timer Logic
    public final void showSleepTimerDialog() {
        // options and minutes are parallel arrays: choice i pairs with minutes[i], with Cancel
        // paired to 0, and the listener receives both.
        String[] options = { "15 min", "30 min", "60 min", "Cancel" };
        int[] minutes = { 15, 30, 60, 0 };

        AlertDialogBuilder builder = new AlertDialogBuilder(this).setTitle("Sleep Timer");
        SleepTimerClickListener listener = new SleepTimerClickListener(this, minutes, options);
        AlertParams params = builder.params;
        params.items = options;
        params.onClickListener = listener;
        builder.create().show();

    }

    // Settings dialog
    public final void showSettingsDialog() {
        // Opened by the MENU key when the controller is hidden; the listener receives the click
        // for the entry chosen.
        String[] options = { "Aspect Ratio", "Sleep Timer", "Cancel" };

        AlertDialogBuilder builder = new AlertDialogBuilder(this).setTitle("Settings");
        SettingsClickListener listener = new SettingsClickListener(this, 1);
        AlertParams params = builder.params;
        params.items = options;
        params.onClickListener = listener;
        builder.create().show();

    }

    /**
     * Acts only on API 26 and above while already in PiP, rebuilding the action list so the
     * play/pause icon matches the current state; any exception is ignored and the window keeps its
     * previous actions.
     */
    public final void updatePipParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            try {
                PipCompat.prepareParams();
                PictureInPictureParams params = PipCompat.newParamsBuilder().setActions(buildPipActions()).build();
                setPictureInPictureParams(params);
            } catch (Exception ignored) {

            }

        }

    }

    /**
     * Returns an empty list below API 26. Both actions are broadcasts limited to this package by
     * setPackage, and request codes 1 and 2 keep the two PendingIntents separate.
     */
    public final ArrayList buildPipActions() {
        ArrayList actions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return actions;

        // Icon and label reflect the state at build time, so the list has to be rebuilt after
        // playback changes to stay accurate.
        boolean isPlaying = player != null && player.isPlaying();

        // Play / Pause
        Icon playPauseIcon = Icon.createWithResource(this,
                isPlaying ? com.norvino.tv.R.drawable.ic_pause : com.norvino.tv.R.drawable.ic_play);
        PendingIntent playPauseIntent = PendingIntent.getBroadcast(this, 1,
                new Intent("com.norvino.tv.PIP_PLAY_PAUSE").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        PipCompat.prepareActions();
        actions.add(PipCompat.createAction(playPauseIcon,
                isPlaying ? "Pause" : "Play", isPlaying ? "Pause" : "Play",
                playPauseIntent));

        // Close button
        actions.add(PipCompat.createCloseAction(
                Icon.createWithResource(this, com.norvino.tv.R.drawable.ic_back),
                PendingIntent.getBroadcast(this, 2,
                        new Intent("com.norvino.tv.PIP_CLOSE").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE)));

        return actions;
    }

    /**
     * Order matters: a locked screen blocks exit, a visible controller is hidden first, and only
     * then does the default back handling run.
     */
    @Override
    public final void onBackPressed() {
        if (locked) {
            Toast.makeText(this, "Unlock first", Toast.LENGTH_SHORT).show();
        } else if (playerView.isControllerFullyVisible()) {
            playerView.hideController();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keys are checked in a fixed order: locked state passes everything through, then digits, then
     * volume, then either the hidden-controller or visible-controller branch; anything unmatched
     * reaches the default handler at the end.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (locked) return super.onKeyDown(keyCode, event);

        // --- NUMERIC CHANNEL ENTRY (Keys 0-9) ---
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            int digit = keyCode - KeyEvent.KEYCODE_0;

            // Removing the pending task before reposting means it runs once, 1.5 s after the last
            // digit of a burst.
            mainHandler.removeCallbacks(hideNumberInputTask);

            // Caps the entry at three digits; a fourth digit is dropped but still redisplays the
            // buffer and restarts the 1.5 s timer.
            if (channelNumberBuffer.length() < 3) channelNumberBuffer.append(digit);

            if (channelNumberInputText != null) {
                channelNumberInputText.setText(channelNumberBuffer.toString());
                channelNumberInputText.setVisibility(View.VISIBLE);
            }

            mainHandler.postDelayed(hideNumberInputTask, 1500);
            return true;
        }

        // --- VOLUME LOGIC (Keys UP/DOWN) ---
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Returning true consumes the key so the default handling does not also act on it;
            // with maxVolume 15, three presses move the volume one step.
            adjustVolume(0.05f);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            adjustVolume(-0.05f);
            return true;
        }

        // --- HIDDEN MENU LOGIC (Controller is Hidden) ---
        if (!playerView.isControllerFullyVisible()) {

            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // Execute Play/Pause immediately
                togglePlayPause();
                return true; // Event is consumed!
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                // Execute Settings
                showSettingsDialog();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                togglePlayPause();
                return true;
            }

            // Left and right seek 10 seconds; media next/fast-forward and previous/rewind change
            // the channel instead of seeking.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    seekBy(-10000);
                    showSeekIndicator(true);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    seekBy(10000);
                    showSeekIndicator(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    showChannelBanner();
                    return true;

                case KeyEvent.KEYCODE_DPAD_UP:
                    // Show controller & focus play button
                    playerView.showController();
                    View playBtn = findViewById(com.norvino.tv.R.id.exo_play_pause);
                    if (playBtn != null) playBtn.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    nextChannel();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    previousChannel();
                    return true;

            }

        } else {
            // --- CONTROLLER IS SHOWING ---
            // Reset the 8-second auto-hide timer
            controlsHideHandler.removeCallbacksAndMessages(null);
            // Any key while the controller is visible restarts the 8-second hide timer, including
            // keys that are then passed on to focus navigation.
            controlsHideHandler.postDelayed(new DelayedTask(this, 2), 8000);

            // Let BACK hide the controller
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                playerView.hideController();
                return true;
            }

            // Let DPAD_DOWN pass through to Android focus system
            // so it moves from top row buttons to bottom row buttons
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return super.onKeyDown(keyCode, event);
            }

            // Still allow Play/Pause buttons globally when controller is showing
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                togglePlayPause();
                return true; // Event is consumed!
            }
        }

        // Fall back to the default key handling
        return super.onKeyDown(keyCode, event);
    }

    // Handle Picture-in-Picture mode changes
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPiP, Configuration newConfig) {
        // Entering PiP hides the overlays, starts playback if paused and registers the receiver
        // for the two PiP actions; leaving PiP shows the controller and unregisters it.
        super.onPictureInPictureModeChanged(isInPiP, newConfig);
        if (isInPiP) {
            // Hide custom overlays in PiP
            playerView.hideController();
            if (channelInfoBanner != null) channelInfoBanner.setVisibility(View.GONE);
            if (player != null && !player.isPlaying()) player.play();

            // Register PiP action receiver

            pipReceiver = new PipActionReceiver(2, this);

            // The filter lists the same two actions that buildPipActions puts into its
            // PendingIntents, so the buttons in the PiP window reach pipReceiver.
            IntentFilter pipFilter = new IntentFilter();

            pipFilter.addAction("com.norvino.tv.PIP_CLOSE");

            pipFilter.addAction("com.norvino.tv.PIP_PLAY_PAUSE");

            // On API 33 and above registration goes through PipCompat; older releases use the
            // plain registerReceiver call.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

                PipCompat.registerReceiver(this, pipReceiver, pipFilter);

            } else {

                registerReceiver(pipReceiver, pipFilter);

            }

        } else {
            // Restore UI
            playerView.showController();
            if (pipReceiver != null) {
                try {
                    // Errors from unregistering are ignored, and the field is cleared either way,
                    // so onDestroy does not unregister it again.
                    unregisterReceiver(pipReceiver);
                } catch (Exception ignored) {

                }

                pipReceiver = null;
            }

        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Add the Cast session listener
        if (sessionManager != null) {
            sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        }

        // Resume playback unless casting
        if (player != null && !castEnabled && !player.isPlaying()) {
            // prepare() comes before play() because onStop calls stop(), which leaves ExoPlayer
            // idle until it is prepared again.
            player.prepare();
            player.play();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Remove the Cast session listener
        if (sessionManager != null) {
            sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        }

        // Pause when leaving the activity, unless casting or in PiP
        boolean inPiP = isInPictureInPictureMode();

        // Android calls onPause when the activity enters PiP, so checking the mode keeps the video
        // running in the small window.
        if (player != null && !castEnabled && !inPiP) {
            player.pause();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Skipped in PiP so the floating window keeps playing; while casting, the local player is
        // also left alone.
        if (!isInPictureInPictureMode()) {

            if (!castEnabled) {
                if (player != null) {
                    player.pause();
                    // stop() moves the player to the idle state, which is why onResume prepares it
                    // again before playing.
                    player.stop();
                }

                if (audioManager != null) {

                    audioManager.abandonAudioFocus(null);

                }

            }

        }

    }

    @Override
    public final void onDestroy() {
        // Clears the queues of all five Handlers, so no delayed task holding this activity runs
        // after destruction.
        super.onDestroy();
        if (pipReceiver != null) {

            try {
                unregisterReceiver(pipReceiver);
            } catch (Exception ignored) {

            }

            pipReceiver = null;
        }

        controlsHideHandler.removeCallbacksAndMessages(null);
        indicatorHideHandler.removeCallbacksAndMessages(null);
        unusedHandler.removeCallbacksAndMessages(null);
        bannerHideHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);

        if (audioManager != null) audioManager.abandonAudioFocus(null);

        if (player != null) {
            player.stop();
            player.clearMediaItems();
            // Nulling the field after release lets the null checks in togglePlayPause,
            // buildPipActions and the lifecycle callbacks skip a released player.
            player.release();
            player = null;
        }

        // Removes the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Handles a channel delivered to the already running activity. setIntent makes later
        // getIntent calls see the new extras, and nothing else changes unless the decrypted URL
        // differs from the current one, so relaunching the same channel leaves playback
        // uninterrupted.
        super.onNewIntent(intent);
        if (intent == null) return;
        setIntent(intent);

        // Switch to the channel passed in the new intent
        String newTitle = intent.getStringExtra("channelTitle");
        String newUrl = intent.getStringExtra("channelUrl");
        if (newUrl != null) {
            String decryptedUrl = SecurityHelper.decryptUrl(newUrl);
            String newLogo = intent.getStringExtra("channelLogo");
            String newCategory = intent.getStringExtra("channelCategory");

            // Only update if URL actually changed
            if (!decryptedUrl.equals(channelUrl)) {
                channelTitle = newTitle;
                channelUrl = decryptedUrl;
                channelLogo = newLogo;
                channelCategory = newCategory;
                retryCount = 0; // Reset retry counter for new channel

                if (channelTitleView != null) {

                    channelTitleView.setText(channelTitle != null ? channelTitle : "");

                }

                if (player != null) {
                    // Here the player is stopped and cleared before the new item is set, whereas
                    // playChannel replaces the item directly.
                    player.stop();
                    player.clearMediaItems();

                    player.setMediaItem(MediaItem.fromUri(channelUrl));

                    player.prepare();
                    player.setPlayWhenReady(true);
                }
                // Update channel index

                if (channels != null) {
                    // Relocates the new channel by comparing each entry's url field with the
                    // decrypted channelUrl; the first match wins, and if none matches,
                    // channelIndex keeps its previous value.
                    for (int i = 0; i < channels.size(); i++) {

                        if (((Channel) channels.get(i)).url.equals(channelUrl)) {

                            channelIndex = i;

                            break;
                        }

                    }

                }

                saveLastChannel();
                // Update PiP actions if in PiP
                if (isInPictureInPictureMode()) {

                    // In PiP the action icons are refreshed instead of showing the banner.
                    updatePipParams();
                } else {
                    showChannelBanner();

                }

                // Update the Cast stream when casting
                if (castEnabled && castSession != null) {
                    castCurrentChannel();
                }

            }

        }

    }

}
