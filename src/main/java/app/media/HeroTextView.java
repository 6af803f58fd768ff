/*
 * A TextView that carries one extra float for animation, read and written through static helpers
 * that take the view.
 */
package app.media;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view with an animated value; setting it redraws the view.
 */
public class HeroTextView extends TextView implements AnimationTarget {
    private float animatedValue;

    public HeroTextView(Context context) {
        super(context);
    }

    public static float getAnimatedValue(HeroTextView view) {
        return view.animatedValue;
    }

    public static void setAnimatedValue(HeroTextView view, float value) {
        view.animatedValue = value;
        // Invalidating asks for a redraw so the next draw sees the new value; reading has no such
        // effect.
        view.invalidate();
    }
}
