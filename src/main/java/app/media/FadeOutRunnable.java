/*
 * A posted task that animates a view to fully transparent over 300 ms and then hands it to
 * HideEndAction.
 */
package app.media;

import android.view.View;

/**
 * Fades a view out and then hides it (kind 0), as the indicators do after being shown for a while.
 */
public final class FadeOutRunnable implements Runnable {
    public final View view;
    public final int kind;

    public FadeOutRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // withEndAction runs only when the animation ends normally, not when it is cancelled.
        view.animate().alpha(0f).setDuration(300).withEndAction(new HideEndAction(view, kind)).start();
    }
}
