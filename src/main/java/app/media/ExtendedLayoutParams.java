/*
 * LinearLayoutCompat layout parameters with six extra public fields that other code reads and
 * writes. Each constructor only forwards to the superclass, so the extra fields start at Java
 * defaults, 0 and false.
 */
package app.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ExtendedLayoutParams extends LinearLayoutCompat.LayoutParams {
    public int minWidth;
    public boolean expanded;
    public int weight;
    public boolean wrapContent;
    public boolean visible;
    public boolean hasGravity;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams src) {
        super(src);
    }
}
