package app.media;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOffsetHelper {
   public int strategy;
   public final int type;
   public CarouselLayoutManager manager;

   public CarouselOffsetHelper(int type) {
      this.type = type;
   }

   public CarouselOffsetHelper(CarouselLayoutManager manager, int strategy) {
      // strategy 1 uses type 0, every other strategy type 1
      this(strategy == 1 ? 0 : 1);
      this.strategy = strategy;
      this.manager = manager;
   }

   public final int getScrollOffset() {
      int offset = 0;
      // Strategy 0 always reports 0. Any other strategy reports the manager's width only when its
      // layout is horizontal and right-to-left.
      switch(this.strategy) {
      case 0:
         break;
      default:
         // The one-argument constructor leaves strategy at 0, so this branch never reads its null
         // manager.
         CarouselLayoutManager manager = this.manager;
         if(manager.isHorizontal() && manager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            offset = manager.getWidth();
         }
         break;
      }
      return offset;
   }
}
