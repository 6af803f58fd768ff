/*
 * End action of FadeOutRunnable's fade; it removes the view.
 */
package app.media;

import android.view.View;

/**
 * Runs at the end of a view's animation and takes the view off the screen (kind 0).
 */
public final class HideEndAction implements Runnable {
    public final View view;
    public final int kind;

    public HideEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE: the view also gives up its space in the layout.
        view.setVisibility(View.GONE);
    }
}
