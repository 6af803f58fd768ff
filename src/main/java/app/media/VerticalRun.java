/*
 * Resolves one widget's vertical layout in a graph of dependency nodes: start is the top edge, end
 * the bottom edge, plus a baseline node and the inherited dimension node for the height. apply()
 * fixes the height where it can and links these nodes to anchor targets, the parent's vertical run
 * or the horizontal run, leaving the dimensionBehavior, runType and c flags that update() later
 * reads. update() fills in ratio, percentage, span and bias-based positions from whichever linked
 * nodes are already resolved. applyToWidget() copies the resolved top to the widget's y, and
 * clear() or reset() discard results before another pass.
 */
package app.media;

import java.util.ArrayList;

public final class VerticalRun extends WidgetRun {
   /**
    * Baseline node owned by this run; apply() links it to top with baselineDistance, or to a
    * baseline anchor's target.
    */
   public DependencyNode baseline = new DependencyNode(this);
   /**
    * Created in apply() only when the height is unresolved and hasBaseline is set; the second
    * linking pass passes it to addTarget for baseline links.
    */
   public BaselineDimension baselineDimension;

   /**
    * Resolves only what the currently resolved inputs allow and leaves the rest unresolved, so it
    * can be called again as more nodes resolve; it reads the c flags, dimensionBehavior and edge
    * targets left by apply().
    */
   @Override
   public final void update(Dependency dependency) {
      // When MathUtil.ordinal(runType) is 3, only updateRunCenter is called with the widget's top,
      // bottom and 1, and no sizing is attempted.
      if (MathUtil.ordinal(this.runType) == 3) {
         ConstraintWidget widget = this.widget;
         this.updateRunCenter(widget.top, widget.bottom, 1);
      } else {
         Dimension dimension = this.dimension;
         // Ratio or percentage height is computed only when apply() flagged the dimension c, it is
         // still unresolved, and the mode is 3.
         if (dimension.c && !dimension.resolved && this.dimensionBehavior == 3) {
            ConstraintWidget widget = this.widget;
            int matchDefault = widget.matchConstraintDefaultHeight;
            // matchConstraintDefaultHeight 2 takes the percentage branch and 3 the ratio branch;
            // any other value leaves the height as it is.
            if (matchDefault != 2) {
               if (matchDefault == 3) {
                  // Height follows the resolved horizontal dimension through the ratio.
                  DependencyNode horizontalDimension = widget.horizontalRun.dimension;
                  // If the horizontal size is not yet resolved, this call computes nothing and the
                  // height stays unresolved.
                  if (horizontalDimension.resolved) {
                     int ratioSide = widget.dimensionRatioSide;
                     float ratio;
                     float value;
                     int size;
                     // ratioSide -1 and 1 divide by dimensionRatio, 0 multiplies, others give 0.
                     // Example: width 100 and dimensionRatio 1.5 give (int)(66.67+0.5) = 67 when
                     // dividing, and 150 when multiplying.
                     if (ratioSide != -1) {
                        if (ratioSide != 0) {
                           if (ratioSide != 1) {
                              size = 0;
                           } else {
                              value = horizontalDimension.value;
                              ratio = widget.dimensionRatio;
                              ratio = value / ratio;
                              // Adding 0.5F before the int cast rounds non-negative results to the
                              // nearest integer, halves going up.
                              size = (int)(ratio + 0.5F);
                           }
                        } else {
                           ratio = horizontalDimension.value * widget.dimensionRatio;
                           size = (int)(ratio + 0.5F);
                        }
                     } else {
                        value = horizontalDimension.value;
                        ratio = widget.dimensionRatio;
                        ratio = value / ratio;
                        size = (int)(ratio + 0.5F);
                     }

                     dimension.resolve(size);
                  }
               }
            } else {
               // Height is a percentage of the parent's resolved height.
               ConstraintWidget parent = widget.parent;
               // Without a parent, or with an unresolved parent height, the percentage height is
               // not computed on this call.
               if (parent != null) {
                  DependencyNode parentDimension = parent.verticalRun.dimension;
                  if (parentDimension.resolved) {
                     float percent = widget.matchConstraintPercentHeight;
                     // Example: parent 301 with matchConstraintPercentHeight 0.5 gives
                     // (int)(150.5+0.5) = 151.
                     dimension.resolve((int)(parentDimension.value * percent + 0.5F));
                  }
               }
            }
         }

         DependencyNode top = this.start;
         ArrayList topTargets = top.targets;
         // Edges are placed only when both start and end are flagged c and at least one of top,
         // bottom and height is still unresolved.
         if (top.c) {
            DependencyNode bottom = this.end;
            ArrayList bottomTargets = bottom.targets;
            if (bottom.c && (!top.resolved || !bottom.resolved || !dimension.resolved)) {
               if (!dimension.resolved && this.dimensionBehavior == 3) {
                  ConstraintWidget widget = this.widget;
                  // Mode 3 with matchConstraintDefaultWidth 0 outside a vertical chain stretches
                  // between the two targets; get(0) requires both target lists to be non-empty.
                  // Example: targets 10 and 200 with top margin 5 and bottom margin -5 give top
                  // 15, bottom 195 and height 180.
                  if (widget.matchConstraintDefaultWidth == 0 && !widget.isInVerticalChain()) {
                     DependencyNode startTarget = (DependencyNode)topTargets.get(0);
                     DependencyNode endTarget = (DependencyNode)bottomTargets.get(0);
                     int start = startTarget.value + top.margin;
                     int end = endTarget.value + bottom.margin;
                     top.resolve(start);
                     bottom.resolve(end);
                     dimension.resolve(end - start);
                     // Returning here skips the wrapValue and bias steps, since top, bottom and
                     // height are already fixed.
                     return;
                  }
               }

               // With matchConstraintsType 1, the height is the smaller of the span and wrapValue.
               // Example: span 120 and wrapValue 80 give 80.
               if (!dimension.resolved && this.dimensionBehavior == 3 && this.matchConstraintsType == 1 && topTargets.size() > 0 && bottomTargets.size() > 0) {
                  DependencyNode startTarget = (DependencyNode)topTargets.get(0);
                  DependencyNode endTarget = (DependencyNode)bottomTargets.get(0);
                  int start = startTarget.value + top.margin;
                  int available = endTarget.value + bottom.margin - start;
                  int wrapValue = dimension.wrapValue;
                  if (available < wrapValue) {
                     dimension.resolve(available);
                  } else {
                     dimension.resolve(wrapValue);
                  }
               }

               // With a known height, top is placed by bias inside the free space and bottom
               // follows at top plus height. Example: start 0, end 300, height 100 and bias 0.3
               // give (int)(200 * 0.3 + 0.5) = 60 for top and 160 for bottom.
               if (dimension.resolved && topTargets.size() > 0 && bottomTargets.size() > 0) {
                  DependencyNode startTarget = (DependencyNode)topTargets.get(0);
                  DependencyNode endTarget = (DependencyNode)bottomTargets.get(0);
                  int startPosition = startTarget.value;
                  int start = top.margin + startPosition;
                  int endPosition = endTarget.value;
                  int end = bottom.margin + endPosition;
                  float bias = this.widget.verticalBiasPercent;
                  // When both edges share one target node, bias becomes 0.5 and the margins are
                  // dropped, so the widget centres on that node. Example: node value 100 and
                  // height 40 give (int)(-20 + 100.5) = 80 for top and 120 for bottom.
                  if (startTarget == endTarget) {
                     bias = 0.5F;
                  } else {
                     startPosition = start;
                     endPosition = end;
                  }

                  top.resolve((int)((endPosition - startPosition - dimension.value) * bias + (startPosition + 0.5F)));
                  bottom.resolve(top.value + dimension.value);
               }
            }
         }
      }
   }

   /**
    * Runs in two stages: first fixing the height from measurement, mode 1, or a mode 4 fill of a
    * mode 1 parent; then linking top, bottom and baseline, with fixed offsets when the height is
    * known and measured is set, or through dimension nodes otherwise.
    */
   @Override
   public final void apply() {
      DependencyNode baseline = this.baseline;
      ConstraintWidget widget = this.widget;
      boolean measured = widget.measured;
      Dimension dimension = this.dimension;
      // Taking the height from getHeight() first lets the resolved branch below place both ends
      // with fixed offsets.
      if (measured) {
         dimension.resolve(widget.getHeight());
      }

      boolean resolved = dimension.resolved;
      ArrayList<Dependency> dependencies = dimension.dependencies;
      ArrayList targets = dimension.targets;
      DependencyNode bottom = this.end;
      DependencyNode top = this.start;
      if (!resolved) {
         // The mode is copied from dimensionBehaviors[1] only while the dimension is unresolved.
         // The baselineDimension exists only when hasBaseline is set.
         this.dimensionBehavior = widget.dimensionBehaviors[1];
         if (widget.hasBaseline) {
            this.baselineDimension = new BaselineDimension(this);
         }

         int behavior = this.dimensionBehavior;
         if (behavior != 3) {
            // Mode 4 fills the parent only when the parent's dimensionBehaviors[1] is 1; otherwise
            // the height stays unresolved and linking continues below.
            if (behavior == 4) {
               ConstraintWidget parent = this.widget.parent;
               if (parent != null && parent.dimensionBehaviors[1] == 1) {
                  // Example: parent.getHeight() 500 minus the top margin 10 and the bottom margin
                  // 20 gives 470. Both ends
                  // attach to the parent's ends, and the method returns early.
                  int size = parent.getHeight() - this.widget.top.getMargin() - this.widget.bottom.getMargin();
                  WidgetRun.addTarget(top, parent.verticalRun.start, this.widget.top.getMargin());
                  WidgetRun.addTarget(bottom, parent.verticalRun.end, -this.widget.bottom.getMargin());
                  dimension.resolve(size);
                  return;
               }
            }

            // Mode 1 takes its height straight from getHeight(); mode 3 is left to the ratio or
            // percentage links made later.
            if (behavior == 1) {
               dimension.resolve(this.widget.getHeight());
            }
         }
      } else if (this.dimensionBehavior == 4) {
         ConstraintWidget parent = widget.parent;
         if (parent != null && parent.dimensionBehaviors[1] == 1) {
            WidgetRun.addTarget(top, parent.verticalRun.start, widget.top.getMargin());
            WidgetRun.addTarget(bottom, parent.verticalRun.end, -this.widget.bottom.getMargin());
            return;
         }
      }

      boolean dimensionResolved = dimension.resolved;
      // With a known height and measured set, every case below returns, so the graph linking
      // further down never runs.
      if (dimensionResolved) {
         if (widget.measured) {
            ConstraintAnchor[] anchors = widget.anchors;
            ConstraintAnchor topAnchor = anchors[2];
            ConstraintAnchor topTarget = topAnchor.target;
            // With both ends connected, inside a vertical chain only the margins are stored and no
            // links are made. Otherwise each end links to its target node, with the bottom margin
            // negated because it is measured upward from the bottom target.
            if (topTarget != null && anchors[3].target != null) {
               if (widget.isInVerticalChain()) {
                  top.margin = widget.anchors[2].getMargin();
                  bottom.margin = -this.widget.anchors[3].getMargin();
               } else {
                  // A null result from h for either anchor leaves that end unlinked while the
                  // other end is still linked.
                  DependencyNode topNode = WidgetRun.h(widget.anchors[2]);
                  if (topNode != null) {
                     WidgetRun.addTarget(top, topNode, this.widget.anchors[2].getMargin());
                  }

                  DependencyNode bottomNode = WidgetRun.h(this.widget.anchors[3]);
                  if (bottomNode != null) {
                     WidgetRun.addTarget(bottom, bottomNode, -this.widget.anchors[3].getMargin());
                  }

                  // Both nodes are flagged b only on the isInVerticalChain() false path.
                  top.b = true;
                  bottom.b = true;
               }

               if (this.widget.hasBaseline) {
                  WidgetRun.addTarget(baseline, top, widget.baselineDistance);
               }
               return;
            }

            // With only the top connected, top links to its target with the top margin and bottom
            // links to top with the height as offset.
            if (topTarget != null) {
               DependencyNode topNode = WidgetRun.h(topAnchor);
               if (topNode != null) {
                  WidgetRun.addTarget(top, topNode, this.widget.anchors[2].getMargin());
                  WidgetRun.addTarget(bottom, top, dimension.value);
                  if (widget.hasBaseline) {
                     WidgetRun.addTarget(baseline, top, widget.baselineDistance);
                  }
               }
               // This returns even when h gives null, leaving both edges unlinked.
               return;
            }

            ConstraintAnchor bottomAnchor = anchors[3];
            // With only the bottom connected, bottom links with the negated bottom margin and top
            // links back from bottom by minus the height.
            if (bottomAnchor.target != null) {
               DependencyNode bottomNode = WidgetRun.h(bottomAnchor);
               if (bottomNode != null) {
                  WidgetRun.addTarget(bottom, bottomNode, -this.widget.anchors[3].getMargin());
                  WidgetRun.addTarget(top, bottom, -dimension.value);
               }

               // Unlike the top-only case, the baseline is linked to top even when h returned null
               // for the bottom anchor.
               if (widget.hasBaseline) {
                  WidgetRun.addTarget(baseline, top, widget.baselineDistance);
               }
               return;
            }

            ConstraintAnchor baselineAnchor = anchors[4];
            if (baselineAnchor.target != null) {
               DependencyNode baselineNode = WidgetRun.h(baselineAnchor);
               if (baselineNode != null) {
                  WidgetRun.addTarget(baseline, baselineNode, 0);
                  // Top sits baselineDistance above the baseline, hence the negated offset.
                  WidgetRun.addTarget(top, baseline, -this.widget.baselineDistance);
                  WidgetRun.addTarget(bottom, top, dimension.value);
               }
               return;
            }

            // Fallback when no anchor is connected. Top is offset from the parent's top by getY(),
            // except for HelperWidget or when getAnchor(7) has a target.
            if (!(widget instanceof HelperWidget) && widget.parent != null && widget.getAnchor(7).target == null) {
               WidgetRun.addTarget(top, widget.parent.verticalRun.start, widget.getY());
               WidgetRun.addTarget(bottom, top, dimension.value);
               if (widget.hasBaseline) {
                  WidgetRun.addTarget(baseline, top, widget.baselineDistance);
               }
            }
            return;
         }
      }

      // In mode 3 with an unresolved size, the dimension waits on the horizontal dimension
      // (matchConstraintDefaultHeight 3) or the parent's dimension (2). Each link is registered
      // on both sides.
      if (!dimensionResolved && this.dimensionBehavior == 3) {
         int matchDefault = widget.matchConstraintDefaultHeight;
         if (matchDefault != 2) {
            // The ratio link is made only outside a vertical chain and when
            // matchConstraintDefaultWidth is not also 3.
            if (matchDefault == 3 && !widget.isInVerticalChain() && widget.matchConstraintDefaultWidth != 3) {
               DependencyNode horizontalDimension = widget.horizontalRun.dimension;
               targets.add(horizontalDimension);
               horizontalDimension.dependencies.add(dimension);
               // Besides flagging the dimension b, top and bottom are added to its dependencies.
               dimension.b = true;
               dependencies.add(top);
               dependencies.add(bottom);
            }
         } else {
            ConstraintWidget parent = widget.parent;
            if (parent != null) {
               DependencyNode parentDimension = parent.verticalRun.dimension;
               targets.add(parentDimension);
               parentDimension.dependencies.add(dimension);
               dimension.b = true;
               dependencies.add(top);
               dependencies.add(bottom);
            }
         }
      } else {
         // Any resolved height, and any unresolved height outside mode 3, instead passes this run
         // to the dimension's b().
         dimension.b(this);
      }

      // This second linking pass is reached when the height is unresolved or the widget is not
      // measured. Where the resolved branch used fixed offsets, it uses the four-argument
      // addTarget with 1 or -1 and a dimension node in place of a fixed number.
      ConstraintAnchor[] anchors = widget.anchors;
      ConstraintAnchor topAnchor = anchors[2];
      ConstraintAnchor topTarget = topAnchor.target;
      if (topTarget != null && anchors[3].target != null) {
         if (widget.isInVerticalChain()) {
            top.margin = widget.anchors[2].getMargin();
            bottom.margin = -this.widget.anchors[3].getMargin();
         } else {
            DependencyNode topNode = WidgetRun.h(widget.anchors[2]);
            // With both anchors connected and isInVerticalChain() false, this run registers on both
            // target nodes instead of fixing positions, and runType is set to 4.
            DependencyNode bottomNode = WidgetRun.h(this.widget.anchors[3]);
            if (topNode != null) {
               topNode.b(this);
            }

            if (bottomNode != null) {
               bottomNode.b(this);
            }

            this.runType = 4;
         }

         if (this.widget.hasBaseline) {
            addTarget(baseline, top, 1, this.baselineDimension);
         }
      } else if (topTarget != null) {
         DependencyNode topNode = WidgetRun.h(topAnchor);
         if (topNode != null) {
            WidgetRun.addTarget(top, topNode, this.widget.anchors[2].getMargin());
            addTarget(bottom, top, 1, dimension);
            if (this.widget.hasBaseline) {
               addTarget(baseline, top, 1, this.baselineDimension);
            }

            if (this.dimensionBehavior == 3) {
               ConstraintWidget current = this.widget;
               // Ratio link: when dimensionRatio > 0 and the horizontal run is also in mode 3, this
               // dimension joins its dependents and targets, and updateDelegate is set to this run.
               if (current.dimensionRatio > 0.0F) {
                  WidgetRun horizontalRun = current.horizontalRun;
                  if (horizontalRun.dimensionBehavior == 3) {
                     horizontalRun.dimension.dependencies.add(dimension);
                     targets.add(this.widget.horizontalRun.dimension);
                     dimension.updateDelegate = this;
                  }
               }
            }
         }
      } else {
         ConstraintAnchor bottomAnchor = anchors[3];
         if (bottomAnchor.target != null) {
            DependencyNode bottomNode = WidgetRun.h(bottomAnchor);
            if (bottomNode != null) {
               WidgetRun.addTarget(bottom, bottomNode, -this.widget.anchors[3].getMargin());
               // Top hangs from bottom with -1 and the height node, mirroring the -dimension.value
               // offset used when the height was known.
               addTarget(top, bottom, -1, dimension);
               if (this.widget.hasBaseline) {
                  addTarget(baseline, top, 1, this.baselineDimension);
               }
            }
         } else {
            ConstraintAnchor baselineAnchor = anchors[4];
            if (baselineAnchor.target != null) {
               DependencyNode baselineNode = WidgetRun.h(baselineAnchor);
               if (baselineNode != null) {
                  WidgetRun.addTarget(baseline, baselineNode, 0);
                  // Top links to the baseline with -1 and baselineDimension, and bottom to top
                  // with the height node.
                  addTarget(top, baseline, -1, this.baselineDimension);
                  addTarget(bottom, top, 1, dimension);
               }
            } else if (!(widget instanceof HelperWidget)) {
               ConstraintWidget parent = widget.parent;
               if (parent != null) {
                  WidgetRun.addTarget(top, parent.verticalRun.start, widget.getY());
                  addTarget(bottom, top, 1, dimension);
                  if (this.widget.hasBaseline) {
                     addTarget(baseline, top, 1, this.baselineDimension);
                  }

                  if (this.dimensionBehavior == 3) {
                     ConstraintWidget current = this.widget;
                     if (current.dimensionRatio > 0.0F) {
                        WidgetRun horizontalRun = current.horizontalRun;
                        if (horizontalRun.dimensionBehavior == 3) {
                           horizontalRun.dimension.dependencies.add(dimension);
                           targets.add(this.widget.horizontalRun.dimension);
                           dimension.updateDelegate = this;
                        }
                     }
                  }
               }
            }
         }
      }

      // With no targets the dimension is flagged c, which update() needs to compute a ratio or
      // percentage size.
      if (targets.size() == 0) {
         dimension.c = true;
      }
   }

   /**
    * Copies top's position to y only once top is resolved. Otherwise y is left unchanged.
    */
   @Override
   public final void applyToWidget() {
      DependencyNode top = this.start;
      if (top.resolved) {
         this.widget.y = top.value;
      }
   }

   /**
    * Clears runGroup and resolved and calls clear() on every node, leaving their resolved
    * flags to the nodes.
    */
   @Override
   public final void clear() {
      this.runGroup = null;
      this.start.clear();
      this.end.clear();
      this.baseline.clear();
      this.dimension.clear();
      this.resolved = false;
   }

   /**
    * Returns false only for mode 3 with a nonzero matchConstraintDefaultHeight. Every other
    * combination returns true.
    */
   @Override
   public final boolean supportsWrapComputation() {
      boolean result;
      if (this.dimensionBehavior == 3 && this.widget.matchConstraintDefaultHeight != 0) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Unlike clear(), this explicitly clears each node's resolved flag and the dimension's
    * resolved flag, but leaves runGroup
    * untouched.
    */
   public final void reset() {
      this.resolved = false;
      DependencyNode node = this.start;
      node.clear();
      node.resolved = false;
      node = this.end;
      node.clear();
      node.resolved = false;
      node = this.baseline;
      node.clear();
      node.resolved = false;
      this.dimension.resolved = false;
   }

   @Override
   public final String toString() {
      // A null debugName is appended as the text null.
      StringBuilder builder = new StringBuilder("VerticalRun ");
      builder.append(this.widget.debugName);
      return builder.toString();
   }

   /**
    * Only hands the widget to WidgetRun; the baseline node is built afterwards by its field
    * initializer, with this run as owner.
    */
   public VerticalRun(ConstraintWidget widget) {
      super(widget);
   }
}
