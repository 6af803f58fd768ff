/*
 * A ConstraintLayout that measures itself square by reusing the width constraint as the height
 * constraint, while keeping all of ConstraintLayout's child layout behaviour.
 */
package com.norvino.tv.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SquareConstraintLayout extends ConstraintLayout {

    public SquareConstraintLayout(Context context) {
        super(context);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Uses the width spec for both dimensions to keep the layout square
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width of 300 px therefore gives a height of 300 px, whatever height the parent
        // asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
