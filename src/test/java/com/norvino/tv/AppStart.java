/*
 * Runs the whole app once for inspection and prints what it finds instead of asserting. It points
 * the saved feed and update URLs at a server named by a system property, grants location, and
 * starts the splash screen. It then follows the splash's handover into the main screen and waits
 * for the channel grid and the update dialog before printing the visible texts and rendering the
 * screen, dialog included. The main looper is advanced by hand throughout, so every delayed step
 * happens only when idleFor lets its time pass.
 */
package com.norvino.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvino.tv.ui.MainActivity;
import com.norvino.tv.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: the start runner of stubs/run-app.sh. Starts the app under Robolectric from
 * SplashActivity with the settings pointed at the stand-in servers at -Dstub.url, lets the splash
 * hand over, and prints what the main screen holds; writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // stub.url is joined directly to file names, so it must end with a slash; if the property
        // is unset, the URLs begin with null.
        String stub = System.getProperty("stub.url");
        // Written with commit before any activity exists, so both screens read these URLs when
        // they start.
        RuntimeEnvironment.getApplication().getSharedPreferences("norvino_prefs", 0).edit()
                .putString("feed_url", stub + "feed.xml")
                .putString("update_url", stub + "update.json").commit();
        // The user allows location when the app asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash's delayed handover run; getNextStartedActivity
        // then returns the intent it started, and null here would end the run with a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing()
                + ", started: " + next.getComponent().getClassName());

        // The main screen is built from the splash's own intent, so any extras the splash put in
        // reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Waits up to 15 s for the feed's channels and the update dialog.
        for (int i = 0; i < 150
                && (grid.getChildCount() == 0 || ShadowDialog.getLatestDialog() == null); i++) {
            // The real sleep lets network threads progress, while idleFor runs what they posted
            // and advances looper time; the looper does not move on its own.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Tabs: " + texts(main.findViewById(R.id.tabLayout)));
        System.out.println("Chips: " + texts(main.findViewById(R.id.categoryChipGroup)));
        System.out.println("Channels: " + texts(grid));
        System.out.println("Header: " + List.of(main.timeText.getText(), main.weatherText.getText(),
                main.locationText.getText()));
        View error = main.findViewById(R.id.errorLayout);
        // The error layout's texts print only when it is shown.
        if (error.isShown()) System.out.println("Error: " + texts(error));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog can exist yet be dismissed, so isShowing decides whether it is printed and
        // drawn.
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) {
            System.out.println("Dialog (cancelable " + shadowOf(dialog).isCancelable() + "): "
                    + texts(dialog.getWindow().getDecorView()));
        }
        // The dialog has its own window outside the activity's decor view, so it is drawn on top
        // separately: the canvas is tinted, then moved to centre the dialog's box; a 1280 px wide
        // screen and an 800 px box give an x offset of (1280 - 800) / 2 = 240.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            View screen = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialogShown) {
                View box = dialog.getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                canvas.translate((screen.getWidth() - box.getWidth()) / 2f,
                        (screen.getHeight() - box.getHeight()) / 2f);
                box.draw(canvas);
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Screen: target/main-screen.png");
        } catch (Throwable e) {
            System.out.println("No PNG: " + e);
        }
    }

    /** The texts of the shown TextViews under view, in layout order. */
    private static List<String> texts(View view) {
        // isShown checks every ancestor too, so TextViews inside a hidden group are skipped even
        // though the walk still descends into that group.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
