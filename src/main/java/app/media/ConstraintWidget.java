/*
 * Plain mutable state of one widget, read and written by the layout runs; besides its getters it
 * only answers anchor lookups and whether the widget sits in a vertical chain.
 */
package app.media;

/**
 * A widget in the constraint layout graph with its anchors, runs and constraint settings.
 * Dimension behaviours in dimensionBehaviors (horizontal, vertical): 1 fixed, 2 wrap content,
 * 3 match constraint, 4 match parent. Match-constraint defaults matchConstraintDefaultWidth (width)
 * and matchConstraintDefaultHeight (height): 0 spread, 1 wrap, 2 percent, 3 ratio.
 */
public class ConstraintWidget {
   public boolean measured;
   public boolean hasBaseline;
   public WidgetRun horizontalRun;
   public WidgetRun verticalRun;
   public final ConstraintAnchor top = new ConstraintAnchor(this, 3);
   public final ConstraintAnchor bottom = new ConstraintAnchor(this, 5);
   // left, right, top, bottom, baseline, center
   public final ConstraintAnchor[] anchors = {new ConstraintAnchor(this, 2), new ConstraintAnchor(this, 4), top, bottom, new ConstraintAnchor(this, 6), new ConstraintAnchor(this, 7)};
   public ConstraintWidget parent;
   // Dimension ratio and its side: -1 unknown, 0 horizontal, 1 vertical.
   public float dimensionRatio;
   /**
    * Starts at -1, so the ratio side is unknown until something sets it.
    */
   public int dimensionRatioSide = -1;
   public int y;
   // Baseline distance from the top.
   public int baselineDistance;
   /**
    * 0.5 centers the widget between its vertical anchors.
    */
   public float verticalBiasPercent = 0.5F;
   /**
    * 1.0 means the full available height by default.
    */
   public float matchConstraintPercentHeight = 1.0F;
   public int matchConstraintDefaultWidth;
   public int matchConstraintDefaultHeight;
   /**
    * Both start as 1, fixed.
    */
   public final int[] dimensionBehaviors = {1, 1};
   public Object debugName;
   public int height;

   public int getHeight() {
      return this.height;
   }

   public int getY() {
      return this.y;
   }

   /**
    * True when the top or bottom anchor is connected back to itself by its target, as in a chain.
    */
   public boolean isInVerticalChain() {
      // A mutual link, e.g. top.target.target == top, marks a chain; a one-way connection does
      // not.
      return this.top.target != null && this.top.target.target == this.top || this.bottom.target != null && this.bottom.target.target == this.bottom;
   }

   /**
    * Searches anchors in order; top and bottom there are the same objects as the fields, so
    * getAnchor(3) returns top itself.
    */
   public ConstraintAnchor getAnchor(int type) {
      for (ConstraintAnchor anchor : this.anchors) {
         if (anchor.type == type) {
            return anchor;
         }
      }
      // Types outside the six anchors created here, such as 1 or 8, give null.
      return null;
   }
}
