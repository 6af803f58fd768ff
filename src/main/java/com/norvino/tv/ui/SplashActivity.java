/*
 * Shows a full-screen splash whose logo scales and fades in while the title and subtitle fade in
 * later. After 2000 ms it posts a runnable to the main looper, which carries this activity on to
 * its next step.
 */
package com.norvino.tv.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.tv.R;

import app.media.BaseActivity;
import app.media.DelayedStartRunnable;
import app.media.ThemeHelper;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied after super.onCreate but before setContentView, so the splash
        // layout is inflated with it.
        ThemeHelper.apply(this);
        getWindow().setFlags(
           WindowManager.LayoutParams.FLAG_FULLSCREEN,
           WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        ImageView logo = (ImageView) findViewById(R.id.splashLogo);
        TextView title = (TextView) findViewById(R.id.splashTitle);
        TextView subtitle = (TextView) findViewById(R.id.splashSubtitle);

        // Timeline: the logo animates from 0 to 800 ms, the title from 400 to 1000 ms and the
        // subtitle from 700 to 1300 ms, all finished before the handoff at 2000 ms.
        logo.setAlpha(0f);
        logo.setScaleX(0.5f);
        logo.setScaleY(0.5f);
        logo.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(800).start();

        title.setAlpha(0f);
        title.animate().alpha(1f).setStartDelay(400)
                .setDuration(600).start();

        subtitle.setAlpha(0f);
        subtitle.animate().alpha(1f).setStartDelay(700)
                .setDuration(600).start();

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartRunnable(10, this), 2000L);
    }
}
