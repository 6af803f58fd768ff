/*
 * Array map that memoizes hashCode in cachedHash and zeroes it in each overridden mutating method,
 * so the next hashCode call recomputes from the contents.
 */
package app.media;

import androidx.collection.SimpleArrayMap;

public final class CachedHashArrayMap extends SimpleArrayMap {
   public int cachedHash;

   public CachedHashArrayMap(int capacity) {
      super(capacity);
   }

   @Override
   public final void clear() {
      this.cachedHash = 0;
      super.clear();
   }

   @Override
   public final void putAll(SimpleArrayMap map) {
      this.cachedHash = 0;
      super.putAll(map);
   }

   @Override
   public final Object removeAt(int index) {
      this.cachedHash = 0;
      return super.removeAt(index);
   }

   @Override
   public final int hashCode() {
      // Zero means not yet computed, so a map whose real hash is 0, such as an empty one,
      // recomputes on every call.
      if(this.cachedHash == 0) {
         this.cachedHash = super.hashCode();
      }

      return this.cachedHash;
   }

   @Override
   public final Object setValueAt(int index, Object value) {
      this.cachedHash = 0;
      return super.setValueAt(index, value);
   }

   @Override
   public final Object put(Object key, Object value) {
      this.cachedHash = 0;
      return super.put(key, value);
   }
}
