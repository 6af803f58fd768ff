/*
 * Orders NodeInfoWrapper objects by their bounds: top edge first, then left, then bottom, then
 * right. Top and bottom always sort ascending. With reverseOrder set, the left and right
 * comparisons flip, so larger horizontal edges sort first. Both Rect fields are overwritten on
 * every call, so concurrent compares on one instance would corrupt each other's bounds.
 */
package app.media;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectPositionComparator implements Comparator {
    public final Rect rect1 = new Rect();
    public final Rect rect2 = new Rect();
    public final boolean reverseOrder;
    public final BoundsAdapter anchor;

    public RectPositionComparator(boolean reverseOrder, BoundsAdapter delegate) {
        this.reverseOrder = reverseOrder;
        this.anchor = delegate;
    }

    @Override
    public final int compare(Object first, Object second) {
        this.anchor.getClass();
        NodeInfoWrapper anchor = (NodeInfoWrapper) first;
        Rect rect1 = this.rect1;
        anchor.getBounds(rect1);
        anchor = (NodeInfoWrapper) second;
        Rect rect2 = this.rect2;
        anchor.getBounds(rect2);
        int centerPos = rect1.top;
        int head = rect2.top;
        if (centerPos < head) {
            return -1;
        } else if (centerPos > head) {
            return 1;
        } else {
            head = rect1.left;
            int startPos = rect2.left;
            boolean reverseOrder = this.reverseOrder;
            // Reached only on equal tops. For lefts 10 and 20, the result is -1 normally and 1
            // when reversed.
            if (head < startPos) {
                return reverseOrder ? 1 : -1;
            } else if (head > startPos) {
                return reverseOrder ? -1 : 1;
            } else {
                int headPos = rect1.bottom;
                startPos = rect2.bottom;
                if (headPos < startPos) {
                    return -1;
                } else if (headPos > startPos) {
                    return 1;
                } else {
                    headPos = rect1.right;
                    startPos = rect2.right;
                    // The right edge follows the same reversal rule as the left; equal tops,
                    // lefts, bottoms and rights give 0.
                    return headPos < startPos ? reverseOrder ? 1 : -1 : headPos > startPos ? reverseOrder ? -1 : 1 : 0;
                }
            }
        }
    }
}
