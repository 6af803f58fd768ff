/*
 * Fills a Rect the caller supplies with the node's bounds instead of returning a new one.
 */
package app.media;

import android.graphics.Rect;

/**
 * A node that reports its bounds in its parent.
 */
public interface NodeInfoWrapper {
    void getBounds(Rect outBounds);
}
