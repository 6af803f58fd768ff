/*
 * The delay itself is set where the splash posts this; run starts MainActivity with an explicit
 * Intent.
 */
package app.media;

import android.content.Intent;

import com.norvino.tv.ui.MainActivity;
import com.norvino.tv.ui.SplashActivity;

/**
 * Posted by the splash screen: opens the channel browser and ends the splash, so Back from the
 * browser leaves the app.
 */
public final class DelayedStartRunnable implements Runnable {
    public final int kind;
    public final SplashActivity splash;

    public DelayedStartRunnable(int kind, SplashActivity splash) {
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public final void run() {
        splash.startActivity(new Intent(splash, MainActivity.class));
        // finish comes after startActivity, so the splash stays up until the browser launch has
        // been requested.
        splash.finish();
    }
}
