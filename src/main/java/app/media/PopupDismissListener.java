/*
 * Forwards a popup window's dismiss event to its owner by calling c() on it.
 */
package app.media;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final PopupMenuController owner;

   public PopupDismissListener(PopupMenuController owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss() {
      this.owner.c();
   }
}
