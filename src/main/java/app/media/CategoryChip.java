/*
 * A Material Chip with no added behaviour; ChannelsObserver adds one to the row per category.
 */
package app.media;

import android.content.Context;

import com.google.android.material.chip.Chip;

/**
 * One chip of the main screen's category row.
 */
public class CategoryChip extends Chip {
    public CategoryChip(Context context) {
        super(context);
    }
}
