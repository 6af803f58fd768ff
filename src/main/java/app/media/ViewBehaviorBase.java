/*
 * Wraps a WindowInsetsCompat.Builder created once by either constructor, starting empty or seeded
 * from existing insets.
 */
package app.media;

import androidx.core.view.WindowInsetsCompat;

/**
 * Builds window insets, from none or from the given insets.
 */
public class ViewBehaviorBase {
   public final WindowInsetsCompat.Builder builder;

   public ViewBehaviorBase() {
      this.builder = new WindowInsetsCompat.Builder();
   }

   public ViewBehaviorBase(WindowInsetsCompat insets) {
      this.builder = new WindowInsetsCompat.Builder(insets);
   }
}
