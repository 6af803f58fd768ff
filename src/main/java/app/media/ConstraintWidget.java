package app.media;

/**
 * A widget in the constraint layout graph with its anchors, runs and constraint settings.
 * Dimension behaviours in o0 (horizontal, vertical): 1 fixed, 2 wrap content, 3 match
 * constraint, 4 match parent. Match-constraint defaults r (width) and s (height): 0 spread,
 * 1 wrap, 2 percent, 3 ratio.
 */
public class ConstraintWidget {
   public boolean a;
   public boolean E;
   public WidgetRun d;
   public WidgetRun e;
   public final ConstraintAnchor I = new ConstraintAnchor(this, 3);
   public final ConstraintAnchor K = new ConstraintAnchor(this, 5);
   // left, right, top, bottom, baseline, center
   public final ConstraintAnchor[] P = {new ConstraintAnchor(this, 2), new ConstraintAnchor(this, 4), I, K, new ConstraintAnchor(this, 6), new ConstraintAnchor(this, 7)};
   public ConstraintWidget S;
   // Dimension ratio and its side: -1 unknown, 0 horizontal, 1 vertical.
   public float V;
   public int W = -1;
   public int Y;
   // Baseline distance from the top.
   public int Z;
   public float d0 = 0.5F;
   public float z = 1.0F;
   public int r;
   public int s;
   public final int[] o0 = {1, 1};
   public Object g0;
   public int height;

   public int i() {
      return this.height;
   }

   public int q() {
      return this.Y;
   }

   /**
    * True when the top or bottom anchor is connected back to itself by its target, as in a chain.
    */
   public boolean w() {
      return this.I.f != null && this.I.f.f == this.I || this.K.f != null && this.K.f.f == this.K;
   }

   public ConstraintAnchor g(int type) {
      for (ConstraintAnchor anchor : this.P) {
         if (anchor.type == type) {
            return anchor;
         }
      }
      return null;
   }
}
