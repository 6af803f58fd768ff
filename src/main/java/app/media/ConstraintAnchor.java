/*
 * A plain mutable link: target connects this anchor to another, margin is the gap, and getMargin
 * returns it unchanged, zero until it is set.
 */
package app.media;

/**
 * One side of a widget. type: 2 left, 3 top, 4 right, 5 bottom, 6 baseline, 7 center.
 */
public class ConstraintAnchor {
   public final ConstraintWidget owner;
   public final int type;
   // The anchor this one is connected to, or null.
   public ConstraintAnchor target;
   public int margin;

   public ConstraintAnchor(ConstraintWidget owner, int type) {
      this.owner = owner;
      this.type = type;
   }

   public int getMargin() {
      return this.margin;
   }
}
