/*
 * Holds flags and two item-animator holder infos, taken from a shared pool built with 20.
 */
package app.media;

import androidx.recyclerview.widget.RecyclerView;

public final class RecycledSlot {
   public static final BoundedObjectPool POOL = new BoundedObjectPool(20);
   public int flags;
   public RecyclerView.ItemAnimator.ItemHolderInfo first;
   public RecyclerView.ItemAnimator.ItemHolderInfo second;

   public static RecycledSlot obtain() {
      RecycledSlot pooled = (RecycledSlot)POOL.acquire();
      RecycledSlot slot = pooled;
      // An empty pool gives null, so a new slot is allocated instead.
      if (pooled == null) {
         slot = new RecycledSlot();
      }

      return slot;
   }
}
