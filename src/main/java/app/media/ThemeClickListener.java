/*
 * Turns a theme dialog pick into a lasting setting: the clicked row index is the value ThemeHelper
 * reads back on the next start, so the dialog's item order must match ThemeHelper's 0, 1 and 2
 * indices.
 */
package app.media;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;

import com.norvino.tv.ui.MainActivity;

/**
 * The theme dialog's choice: stores the picked index as theme_mode and applies it at once.
 */
public final class ThemeClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ThemeClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new index when the night mode switches.
        activity.getSharedPreferences("norvino_theme_prefs", Context.MODE_PRIVATE)
                .edit().putInt("theme_mode", which).apply();
        dialog.dismiss();
        AppCompatDelegate.setDefaultNightMode(ThemeHelper.nightMode(which));
    }
}
