package app.media;

public final class RecycledSlot {
   public static final BoundedObjectPool POOL = new BoundedObjectPool(20);
   public int flags;
   public PoolEntry first;
   public PoolEntry second;

   /**
    * Reuses a pooled slot when acquire returns one, otherwise allocates a new slot.
    */
   public static RecycledSlot obtain() {
      RecycledSlot pooled = (RecycledSlot)POOL.acquire();
      RecycledSlot slot = pooled;
      if (pooled == null) {
         slot = new RecycledSlot();
      }

      return slot;
   }
}
