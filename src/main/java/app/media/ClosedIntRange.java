/*
 * Inclusive int range from first to last whose equality and hash look only at the bounds, never at
 * the step, and treat every range with first > last as one empty value.
 */
package app.media;

public final class ClosedIntRange extends SteppedIntRange {
   public static final ClosedIntRange EMPTY = new ClosedIntRange(1, 0, 1);

   public ClosedIntRange(int first, int last, int step) {
      super(first, last, step);
   }

   @Override
   public final boolean equals(Object other) {
      if(other instanceof ClosedIntRange) {
         // two empty ranges are equal whatever their bounds
         if(!this.isEmpty() || !((ClosedIntRange)other).isEmpty()) {
            SteppedIntRange range = (ClosedIntRange)other;
            if(this.first != range.first || this.last != range.last) {
               return false;
            }
         }
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      if(this.isEmpty()) {
         return -1;
      }
      // For 3..5 the hash is 3 * 31 + 5 = 98; every empty range hashes to -1, matching equals.
      return this.first * 31 + this.last;
   }

   @Override
   public final boolean isEmpty() {
      return this.first > this.last;
   }

   @Override
   public final String toString() {
      return this.first + ".." + this.last;
   }
}
