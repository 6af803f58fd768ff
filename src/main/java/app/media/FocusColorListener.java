/*
 * Chip focus styling: the outline color is fixed per listener, while the outline width and the
 * scale follow focus.
 */
package app.media;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.chip.Chip;

/**
 * Marks a focused chip for D-pad users: an outline in color and a slightly larger chip while it
 * has focus.
 */
public final class FocusColorListener implements View.OnFocusChangeListener {
    public final int color;

    public FocusColorListener(int color) {
        this.color = color;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only for Chip views; on any other view this cast throws ClassCastException.
        Chip chip = (Chip) view;
        chip.setChipStrokeColor(ColorStateList.valueOf(color));
        // The color is set on every change; a width of 0 makes the outline invisible once focus
        // leaves.
        chip.setChipStrokeWidth(hasFocus ? 4f : 0f);
        float scale = hasFocus ? 1.1f : 1f;
        chip.setScaleX(scale);
        chip.setScaleY(scale);
    }
}
