/*
 * At start, apply reads the stored index and sets AppCompat's process-wide default night mode;
 * nightMode is shared with the dialog's click listener, so both paths map indices the same way.
 */
package app.media;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the theme stored in "norvino_theme_prefs" under theme_mode: 0 Auto (follow the system),
 * 1 Light, 2 Dark.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void apply(Activity activity) {
        int mode = activity.getSharedPreferences("norvino_theme_prefs", Context.MODE_PRIVATE)
                .getInt("theme_mode", 0);
        AppCompatDelegate.setDefaultNightMode(nightMode(mode));
    }

    /** Maps a theme_mode index to AppCompat's night mode; any other index is Auto. */
    public static int nightMode(int themeMode) {
        // Example: a stored 7 falls through to default and follows the system.
        switch (themeMode) {
            case 1:
                return AppCompatDelegate.MODE_NIGHT_NO;
            case 2:
                return AppCompatDelegate.MODE_NIGHT_YES;
            default:
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
    }
}
