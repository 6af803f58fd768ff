/*
 * Relays TabLayout selection events to MainActivity: only a newly selected tab calls
 * showTabContent, which takes no tab argument, while unselecting or reselecting the current tab
 * does nothing.
 */
package app.media;

import com.google.android.material.tabs.TabLayout;
import com.norvino.tv.ui.MainActivity;

/**
 * Shows the content of the tab the user picks.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.showTabContent();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
