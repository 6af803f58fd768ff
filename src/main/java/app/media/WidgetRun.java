/*
 * Base for solving one direction of a constraint widget as a graph of nodes: start, end and
 * dimension. addTarget links a node to the nodes it depends on and records the edge on both sides,
 * so a resolved node can reach its dependents. updateRunCenter and resolveDimension are the shared
 * steps that size and place a run held on both sides.
 */
package app.media;

/**
 * Solves one direction of a widget: start, end and size dimension.
 * dimensionBehavior is the dimension behaviour and matchConstraintsType the match-constraint type
 * (see ConstraintWidget); runType is the run type: 1 none, 2 start, 3 end, 4 center.
 */
public abstract class WidgetRun implements Dependency {
   public int matchConstraintsType;
   public final ConstraintWidget widget;
   public Object runGroup;
   public int dimensionBehavior;
   public final Dimension dimension = new Dimension(this);
   public boolean resolved;
   public final DependencyNode start = new DependencyNode(this);
   public final DependencyNode end = new DependencyNode(this);
   public int runType = 1;

   public WidgetRun(ConstraintWidget widget) {
      this.widget = widget;
   }

   @Override
   public abstract void update(Dependency dependency);

   public abstract void apply();

   public abstract void applyToWidget();

   public abstract void clear();

   public abstract boolean supportsWrapComputation();

   /**
    * node sits margin away from target.
    */
   public static void addTarget(DependencyNode node, DependencyNode target, int margin) {
      // Both ends of the edge are recorded; a node keeps one margin, so a second call on the same
      // node overwrites it.
      node.targets.add(target);
      node.margin = margin;
      target.dependencies.add(node);
   }

   /**
    * node sits marginFactor times the resolved size of dimension away from target.
    */
   public final void addTarget(DependencyNode node, DependencyNode target, int marginFactor, Dimension dimension) {
      node.targets.add(target);
      // node's targets gain this run's own dimension, but it is the dimension argument that lists
      // node as a dependent; the two differ unless the caller passes this.dimension.
      node.targets.add(this.dimension);
      node.marginFactor = marginFactor;
      node.marginDependency = dimension;
      target.dependencies.add(node);
      dimension.dependencies.add(node);
   }

   /**
    * The node of the widget the anchor is connected to, or null.
    */
   public static DependencyNode h(ConstraintAnchor anchor) {
      ConstraintAnchor target = anchor.target;
      if (target == null) {
         return null;
      }
      ConstraintWidget owner = target.owner;
      // Type 3 maps to the target widget's vertical start, 5 to its end and 6 to its baseline;
      // every other type gives null.
      switch (target.type) {
         case 3:
            return owner.verticalRun.start;
         case 5:
            return owner.verticalRun.end;
         case 6:
            return ((VerticalRun) owner.verticalRun).baseline;
         default:
            return null;
      }
   }

   /**
    * Places a run held between two anchors once both targets are resolved: a match-constraint size
    * is taken from the span first, then the run is centered in the span by the widget's bias.
    * orientation is 1 (vertical), the one direction a run solves here.
    */
   public final void updateRunCenter(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
      DependencyNode startTarget = h(startAnchor);
      DependencyNode endTarget = h(endAnchor);
      if (!startTarget.resolved || !endTarget.resolved) {
         return;
      }
      // Margins pull the span inward: targets at 100 and 400 with margins 8 and 12 give startPos
      // 108, endPos 388 and distance 280.
      int startPos = startTarget.value + startAnchor.getMargin();
      int endPos = endTarget.value - endAnchor.getMargin();
      int distance = endPos - startPos;
      Dimension dimension = this.dimension;
      if (!dimension.resolved && this.dimensionBehavior == 3) {
         resolveDimension(distance);
      }
      // A size that is still unknown, such as a percent of an unresolved parent, leaves the run
      // unplaced.
      if (!dimension.resolved) {
         return;
      }
      if (dimension.value == distance) {
         this.start.resolve(startPos);
         this.end.resolve(endPos);
         return;
      }
      float bias = this.widget.verticalBiasPercent;
      // With both anchors on one node, margins are dropped and the run centers on that point:
      // available becomes minus the size, so start lands half the size before the point.
      if (startTarget == endTarget) {
         startPos = startTarget.value;
         endPos = endTarget.value;
         bias = 0.5F;
      }
      int available = endPos - startPos - dimension.value;
      // Span 108..388, size 80, bias 0.25: available 200, start (int)(0.5 + 108 + 50) = 158, end
      // 238; adding 0.5 before the cast rounds a positive position to the nearest integer.
      this.start.resolve((int) (0.5F + startPos + available * bias));
      this.end.resolve(this.start.value + dimension.value);
   }

   private void resolveDimension(int distance) {
      Dimension dimension = this.dimension;
      ConstraintWidget widget = this.widget;
      // Type 0 takes the whole span, type 1 the wrap size capped by the span (wrap 120 in span 280
      // gives 120), type 2 a share of the parent's resolved vertical size, and type 3 a size
      // derived from the horizontal one.
      switch (this.matchConstraintsType) {
         case 0:
            dimension.resolve(distance);
            break;
         case 1:
            dimension.resolve(Math.min(dimension.wrapValue, distance));
            break;
         case 2:
            ConstraintWidget parent = widget.parent;
            if (parent != null) {
               if (parent.verticalRun.dimension.resolved) {
                  // Parent height 600 with percent 0.25 gives 150.
                  dimension.resolve(
                        (int) (0.5F + parent.verticalRun.dimension.value * widget.matchConstraintPercentHeight));
               }
            }
            break;
         case 3:
            WidgetRun horizontal = widget.horizontalRun;
            WidgetRun vertical = widget.verticalRun;
            // When both directions are sized this way, neither can be derived from the other, so
            // the size stays open.
            if (horizontal.dimensionBehavior == 3 && horizontal.matchConstraintsType == 3
                  && vertical.dimensionBehavior == 3 && vertical.matchConstraintsType == 3) {
               break;
            }
            if (horizontal.dimension.resolved) {
               // Width 300 with ratio 2 gives 0.5 + 150, stored as 150.
               dimension.resolve((int) (0.5F + horizontal.dimension.value / widget.dimensionRatio));
            }
            break;
         default:
            break;
      }
   }
}
