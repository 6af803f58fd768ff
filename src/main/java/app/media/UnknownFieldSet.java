/*
 * Holds tag and value arrays, a mutability flag and a cached size starting at -1. EMPTY uses
 * zero-length arrays and is not mutable.
 */
package app.media;

public final class UnknownFieldSet {
   public static final UnknownFieldSet EMPTY;
   public int memoizedSize = -1;
   public boolean mutable;
   public final int[] tags;
   public final Object[] values;

   static {
      int[] noTags = new int[0];
      EMPTY = new UnknownFieldSet(noTags, new Object[0], false);
   }

   public UnknownFieldSet(int[] tags, Object[] values, boolean mutable) {
      this.tags = tags;
      this.values = values;
      this.mutable = mutable;
   }

   @Override
   public final boolean equals(Object other) {
      // Any two UnknownFieldSet instances compare equal here, and hashCode returns one constant,
      // which keeps the two consistent.
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (!(other instanceof UnknownFieldSet)) {
         return false;
      } else {
         UnknownFieldSet that = (UnknownFieldSet)other;
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 506991;
   }
}
