/*
 * Lets one Runnable class carry two unrelated deferred steps, chosen by kind, with target cast at
 * run time.
 */
package app.media;

import com.norvino.tv.ui.MainActivity;

/**
 * A deferred step; kind picks what target is. 7: run a RefreshTask (posted to the background
 * executor). 23: the main screen's work once its tab layout has been laid out: show the selected
 * tab's content.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                ((RefreshTask) target).run();
                return;
            // Every kind but 7 lands here, so target must then be a MainActivity or the cast
            // throws ClassCastException.
            default:
                ((MainActivity) target).showTabContent();
                return;
        }
    }
}
