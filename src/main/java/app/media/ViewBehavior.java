/*
 * Concrete ViewBehaviorBase that can start empty or from given window insets.
 */
package app.media;

import androidx.core.view.WindowInsetsCompat;

public class ViewBehavior extends ViewBehaviorBase {
   public ViewBehavior() {
   }

   public ViewBehavior(WindowInsetsCompat insets) {
      super(insets);
   }
}
