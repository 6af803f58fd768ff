/*
 * LiveData calls this with each new channel list; it writes allChannels and rebuilds
 * categoryChipGroup through MainActivity's chip and filter helpers. The current choice lives in
 * activity.selectedCategory, which the chips, the filter and the chip highlighting all share.
 */
package app.media;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.norvino.tv.data.Channel;
import com.norvino.tv.ui.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Takes each new list of all channels: keeps it as allChannels, rebuilds the category chips ("All"
 * first, then each category in feed order; channels without one appear under "All" only) and
 * refreshes the selected tab. On a fresh start the grid takes focus once channels exist.
 */
public final class ChannelsObserver implements Observer<List<Channel>> {
    public final MainActivity activity;
    public final RecyclerView recyclerView;
    public final Bundle savedInstanceState;
    public final int kind;

    public ChannelsObserver(MainActivity activity, RecyclerView recyclerView, Bundle savedInstanceState, int kind) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.savedInstanceState = savedInstanceState;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<Channel> channels) {
        MainActivity activity = this.activity;
        // A null list is treated as empty, so the code below never checks for null.
        activity.allChannels = channels != null ? channels : new ArrayList<>();

        // LinkedHashSet drops repeats and keeps first-seen order; e.g. News, Sports, News and an
        // empty category give the chips All, News, Sports.
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        for (Channel c : activity.allChannels) {
            if (c.category != null && !c.category.isEmpty()) {
                categories.add(c.category);
            }
        }
        // Clears the old chips first; otherwise every delivery would append another full row.
        activity.categoryChipGroup.removeAllViews();
        // Passes true only for the chip whose category equals selectedCategory ("All" when it is
        // null); if that category has left the list, no chip gets true.
        addChip(activity.createCategoryChip("All", activity.selectedCategory == null), null);
        for (String category : categories) {
            addChip(activity.createCategoryChip(category, category.equals(activity.selectedCategory)), category);
        }

        activity.showTabContent();
        // Runs on every delivery while the activity was not restored and the list is non-empty.
        if (savedInstanceState == null && !activity.allChannels.isEmpty()) {
            recyclerView.requestFocus();
        }
    }

    // A click selects the chip's category (null for "All"), filters the grid and recolors the row.
    private void addChip(CategoryChip chip, String category) {
        chip.setOnClickListener(view -> {
            activity.selectedCategory = category;
            activity.filterByCategory();
            activity.highlightSelectedChip(view);
        });
        activity.categoryChipGroup.addView(chip);
    }
}
