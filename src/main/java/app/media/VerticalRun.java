package app.media;

import java.util.ArrayList;

public final class VerticalRun extends WidgetRun {
   public DependencyNode baseline = new DependencyNode(this);
   public BaselineDimension baselineDimension;

   /**
    * Updates positions and height once a dependency changes. Sizes are rounded to nearest by
    * adding 0.5 before the int cast.
    */
   @Override
   public final void a(Dependency dependency) {
      if (MathUtil.u(this.j) == 3) {
         ConstraintWidget widget = this.b;
         this.l(widget.I, widget.K, 1);
      } else {
         Dimension dimension = this.e;
         // A size is computed only while the dimension is flagged c but not yet resolved, and the
         // mode is 3.
         if (dimension.c && !dimension.j && this.d == 3) {
            ConstraintWidget widget = this.b;
            int matchDefault = widget.s;
            if (matchDefault != 2) {
               if (matchDefault == 3) {
                  // Height follows the resolved horizontal dimension through the ratio.
                  DependencyNode horizontalDimension = widget.d.e;
                  if (horizontalDimension.j) {
                     int ratioSide = widget.W;
                     float ratio;
                     float value;
                     int size;
                     // ratioSide -1 and 1 divide by V, 0 multiplies, and any other side gives 0.
                     // Example: width 100 and V 1.5 give (int)(66.67+0.5) = 67 when dividing, and
                     // 150 when multiplying.
                     if (ratioSide != -1) {
                        if (ratioSide != 0) {
                           if (ratioSide != 1) {
                              size = 0;
                           } else {
                              value = horizontalDimension.g;
                              ratio = widget.V;
                              ratio = value / ratio;
                              size = (int)(ratio + 0.5F);
                           }
                        } else {
                           ratio = horizontalDimension.g * widget.V;
                           size = (int)(ratio + 0.5F);
                        }
                     } else {
                        value = horizontalDimension.g;
                        ratio = widget.V;
                        ratio = value / ratio;
                        size = (int)(ratio + 0.5F);
                     }

                     dimension.d(size);
                  }
               }
            } else {
               // Height is a percentage of the parent's resolved height.
               ConstraintWidget parent = widget.S;
               if (parent != null) {
                  DependencyNode parentDimension = parent.e.e;
                  if (parentDimension.j) {
                     float percent = widget.z;
                     // Example: parent 301 with z 0.5 gives (int)(150.5+0.5) = 151.
                     dimension.d((int)(parentDimension.g * percent + 0.5F));
                  }
               }
            }
         }

         DependencyNode top = this.h;
         ArrayList topTargets = top.l;
         if (top.c) {
            DependencyNode bottom = this.i;
            ArrayList bottomTargets = bottom.l;
            // Both ends must be flagged c. The block is skipped only when top, bottom and the
            // dimension are all already resolved.
            if (bottom.c && (!top.j || !bottom.j || !dimension.j)) {
               if (!dimension.j && this.d == 3) {
                  ConstraintWidget widget = this.b;
                  // The height stretches to the span between the first targets plus offsets.
                  // Example: targets 10 and 90 with offsets 8 and -8 give 18..82 and height 64.
                  if (widget.r == 0 && !widget.w()) {
                     DependencyNode startTarget = (DependencyNode)topTargets.get(0);
                     DependencyNode endTarget = (DependencyNode)bottomTargets.get(0);
                     int start = startTarget.g + top.f;
                     int end = endTarget.g + bottom.f;
                     top.d(start);
                     bottom.d(end);
                     dimension.d(end - start);
                     return;
                  }
               }

               // With a equal to 1, the height is the smaller of the available span and m.
               // Example: span 120 and m 80 give 80.
               if (!dimension.j && this.d == 3 && this.a == 1 && topTargets.size() > 0 && bottomTargets.size() > 0) {
                  DependencyNode startTarget = (DependencyNode)topTargets.get(0);
                  DependencyNode endTarget = (DependencyNode)bottomTargets.get(0);
                  int start = startTarget.g + top.f;
                  int available = endTarget.g + bottom.f - start;
                  int wrapValue = dimension.m;
                  if (available < wrapValue) {
                     dimension.d(available);
                  } else {
                     dimension.d(wrapValue);
                  }
               }

               // Once the height is known, top is placed at bias across the free space and bottom
               // follows at top plus height.
               if (dimension.j && topTargets.size() > 0 && bottomTargets.size() > 0) {
                  DependencyNode startTarget = (DependencyNode)topTargets.get(0);
                  DependencyNode endTarget = (DependencyNode)bottomTargets.get(0);
                  int startPosition = startTarget.g;
                  int start = top.f + startPosition;
                  int endPosition = endTarget.g;
                  int end = bottom.f + endPosition;
                  float bias = this.b.d0;
                  // When both ends share one target, bias is forced to 0.5 and the raw target
                  // positions are used without the offsets.
                  if (startTarget == endTarget) {
                     bias = 0.5F;
                  } else {
                     startPosition = start;
                     endPosition = end;
                  }

                  // Example: start 0, end 200, height 50, bias 0.3 gives top (int)(150*0.3+0.5) =
                  // 45 and bottom 95.
                  top.d((int)((endPosition - startPosition - dimension.g) * bias + (startPosition + 0.5F)));
                  bottom.d(top.g + dimension.g);
               }
            }
         }
      }
   }

   /**
    * Links top, bottom, baseline and dimension to their targets, or fixes them directly when the
    * height is already known.
    */
   @Override
   public final void d() {
      DependencyNode baseline = this.baseline;
      ConstraintWidget widget = this.b;
      boolean measured = widget.a;
      Dimension dimension = this.e;
      // Taking the height from widget.i() first lets the resolved branch below place both ends
      // with fixed offsets.
      if (measured) {
         dimension.d(widget.i());
      }

      boolean resolved = dimension.j;
      ArrayList dependencies = dimension.k;
      ArrayList targets = dimension.l;
      DependencyNode bottom = this.i;
      DependencyNode top = this.h;
      if (!resolved) {
         // The mode is copied from o0[1] only while the dimension is unresolved. The delegate
         // exists only when E is set.
         this.d = widget.o0[1];
         if (widget.E) {
            this.baselineDimension = new BaselineDimension(this);
         }

         int behavior = this.d;
         if (behavior != 3) {
            if (behavior == 4) {
               ConstraintWidget parent = this.b.S;
               if (parent != null && parent.o0[1] == 1) {
                  // Example: parent.i() 500 minus I.d() 10 and K.d() 20 gives 470. Both ends
                  // attach to the parent's ends, and the method returns early.
                  int size = parent.i() - this.b.I.d() - this.b.K.d();
                  WidgetRun.b(top, parent.e.h, this.b.I.d());
                  WidgetRun.b(bottom, parent.e.i, -this.b.K.d());
                  dimension.d(size);
                  return;
               }
            }

            if (behavior == 1) {
               dimension.d(this.b.i());
            }
         }
      } else if (this.d == 4) {
         // Already resolved in mode 4, so only the ends are re-linked to the parent.
         ConstraintWidget parent = widget.S;
         if (parent != null && parent.o0[1] == 1) {
            WidgetRun.b(top, parent.e.h, widget.I.d());
            WidgetRun.b(bottom, parent.e.i, -this.b.K.d());
            return;
         }
      }

      boolean dimensionResolved = dimension.j;
      // With a known height and widget.a set, every case below returns, so the graph linking
      // further down never runs.
      if (dimensionResolved) {
         if (widget.a) {
            ConstraintAnchor[] anchors = widget.P;
            ConstraintAnchor topAnchor = anchors[2];
            ConstraintAnchor topTarget = topAnchor.f;
            if (topTarget != null && anchors[3].f != null) {
               if (widget.w()) {
                  top.f = widget.P[2].d();
                  // Bottom offsets are negated throughout, so the bottom sits above its target.
                  bottom.f = -this.b.P[3].d();
               } else {
                  DependencyNode topNode = WidgetRun.h(widget.P[2]);
                  if (topNode != null) {
                     WidgetRun.b(top, topNode, this.b.P[2].d());
                  }

                  DependencyNode bottomNode = WidgetRun.h(this.b.P[3]);
                  if (bottomNode != null) {
                     WidgetRun.b(bottom, bottomNode, -this.b.P[3].d());
                  }

                  // Both nodes are flagged b only on the w() false path.
                  top.b = true;
                  bottom.b = true;
               }

               if (this.b.E) {
                  WidgetRun.b(baseline, top, widget.Z);
               }
               return;
            }

            if (topTarget != null) {
               DependencyNode topNode = WidgetRun.h(topAnchor);
               if (topNode != null) {
                  WidgetRun.b(top, topNode, this.b.P[2].d());
                  // With only a top target, bottom sits at top plus the resolved height.
                  WidgetRun.b(bottom, top, dimension.g);
                  if (widget.E) {
                     WidgetRun.b(baseline, top, widget.Z);
                  }
               }
               return;
            }

            ConstraintAnchor bottomAnchor = anchors[3];
            if (bottomAnchor.f != null) {
               DependencyNode bottomNode = WidgetRun.h(bottomAnchor);
               if (bottomNode != null) {
                  WidgetRun.b(bottom, bottomNode, -this.b.P[3].d());
                  // With only a bottom target, top sits at bottom minus the height.
                  WidgetRun.b(top, bottom, -dimension.g);
               }

               if (widget.E) {
                  WidgetRun.b(baseline, top, widget.Z);
               }
               return;
            }

            ConstraintAnchor baselineAnchor = anchors[4];
            if (baselineAnchor.f != null) {
               DependencyNode baselineNode = WidgetRun.h(baselineAnchor);
               if (baselineNode != null) {
                  WidgetRun.b(baseline, baselineNode, 0);
                  // Top sits Z above the baseline, hence the negated offset.
                  WidgetRun.b(top, baseline, -this.b.Z);
                  WidgetRun.b(bottom, top, dimension.g);
               }
               return;
            }

            // Fallback when no anchor is connected. Top is offset from the parent's top by q(),
            // except for HelperWidget or when g(7) has a target.
            if (!(widget instanceof HelperWidget) && widget.S != null && widget.g(7).f == null) {
               WidgetRun.b(top, widget.S.e.h, widget.q());
               WidgetRun.b(bottom, top, dimension.g);
               if (widget.E) {
                  WidgetRun.b(baseline, top, widget.Z);
               }
            }
            return;
         }
      }

      // In mode 3 with an unresolved size, the dimension waits on the horizontal dimension (s 3)
      // or the parent's dimension (s 2). Each link is registered on both sides.
      if (!dimensionResolved && this.d == 3) {
         int matchDefault = widget.s;
         if (matchDefault != 2) {
            if (matchDefault == 3 && !widget.w() && widget.r != 3) {
               DependencyNode horizontalDimension = widget.d.e;
               targets.add(horizontalDimension);
               horizontalDimension.k.add(dimension);
               dimension.b = true;
               dependencies.add(top);
               dependencies.add(bottom);
            }
         } else {
            ConstraintWidget parent = widget.S;
            if (parent != null) {
               DependencyNode parentDimension = parent.e.e;
               targets.add(parentDimension);
               parentDimension.k.add(dimension);
               dimension.b = true;
               dependencies.add(top);
               dependencies.add(bottom);
            }
         }
      } else {
         // Otherwise the dimension depends on this run itself.
         dimension.b(this);
      }

      ConstraintAnchor[] anchors = widget.P;
      ConstraintAnchor topAnchor = anchors[2];
      ConstraintAnchor topTarget = topAnchor.f;
      if (topTarget != null && anchors[3].f != null) {
         if (widget.w()) {
            top.f = widget.P[2].d();
            bottom.f = -this.b.P[3].d();
         } else {
            DependencyNode topNode = WidgetRun.h(widget.P[2]);
            // With both anchors connected and w() false, this run registers on both target nodes
            // instead of fixing positions, and j is set to 4.
            DependencyNode bottomNode = WidgetRun.h(this.b.P[3]);
            if (topNode != null) {
               topNode.b(this);
            }

            if (bottomNode != null) {
               bottomNode.b(this);
            }

            this.j = 4;
         }

         if (this.b.E) {
            c(baseline, top, 1, this.baselineDimension);
         }
      } else if (topTarget != null) {
         DependencyNode topNode = WidgetRun.h(topAnchor);
         if (topNode != null) {
            WidgetRun.b(top, topNode, this.b.P[2].d());
            c(bottom, top, 1, dimension);
            if (this.b.E) {
               c(baseline, top, 1, this.baselineDimension);
            }

            if (this.d == 3) {
               ConstraintWidget current = this.b;
               // Ratio link: when V > 0 and the horizontal run is also in mode 3, this dimension
               // is added to its dependents and targets, and a is set to this run.
               if (current.V > 0.0F) {
                  WidgetRun horizontalRun = current.d;
                  if (horizontalRun.d == 3) {
                     horizontalRun.e.k.add(dimension);
                     targets.add(this.b.d.e);
                     dimension.a = this;
                  }
               }
            }
         }
      } else {
         ConstraintAnchor bottomAnchor = anchors[3];
         if (bottomAnchor.f != null) {
            DependencyNode bottomNode = WidgetRun.h(bottomAnchor);
            if (bottomNode != null) {
               WidgetRun.b(bottom, bottomNode, -this.b.P[3].d());
               // Passes -1 where the top-anchored case passes 1, since top is derived from bottom
               // here.
               c(top, bottom, -1, dimension);
               if (this.b.E) {
                  c(baseline, top, 1, this.baselineDimension);
               }
            }
         } else {
            ConstraintAnchor baselineAnchor = anchors[4];
            if (baselineAnchor.f != null) {
               DependencyNode baselineNode = WidgetRun.h(baselineAnchor);
               if (baselineNode != null) {
                  WidgetRun.b(baseline, baselineNode, 0);
                  c(top, baseline, -1, this.baselineDimension);
                  c(bottom, top, 1, dimension);
               }
            } else if (!(widget instanceof HelperWidget)) {
               ConstraintWidget parent = widget.S;
               if (parent != null) {
                  WidgetRun.b(top, parent.e.h, widget.q());
                  c(bottom, top, 1, dimension);
                  if (this.b.E) {
                     c(baseline, top, 1, this.baselineDimension);
                  }

                  if (this.d == 3) {
                     ConstraintWidget current = this.b;
                     if (current.V > 0.0F) {
                        WidgetRun horizontalRun = current.d;
                        if (horizontalRun.d == 3) {
                           horizontalRun.e.k.add(dimension);
                           targets.add(this.b.d.e);
                           dimension.a = this;
                        }
                     }
                  }
               }
            }
         }
      }

      // With no targets the dimension is flagged c, which a() requires before computing a ratio or
      // percentage size.
      if (targets.size() == 0) {
         dimension.c = true;
      }
   }

   /**
    * Copies top's position to Y only once top is resolved. Otherwise Y is left unchanged.
    */
   @Override
   public final void e() {
      DependencyNode top = this.h;
      if (top.j) {
         this.b.Y = top.g;
      }
   }

   /**
    * Clears c and g and calls c() on every node, leaving their j flags to the nodes.
    */
   @Override
   public final void f() {
      this.c = null;
      this.h.c();
      this.i.c();
      this.baseline.c();
      this.e.c();
      this.g = false;
   }

   /**
    * Returns false only for mode 3 with a nonzero s. Every other combination returns true.
    */
   @Override
   public final boolean k() {
      boolean result;
      if (this.d == 3 && this.b.s != 0) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Unlike f(), this explicitly clears each node's j and the dimension's j, but leaves c
    * untouched.
    */
   public final void reset() {
      this.g = false;
      DependencyNode node = this.h;
      node.c();
      node.j = false;
      node = this.i;
      node.c();
      node.j = false;
      node = this.baseline;
      node.c();
      node.j = false;
      this.e.j = false;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("VerticalRun ");
      builder.append(this.b.g0);
      return builder.toString();
   }

   public VerticalRun(ConstraintWidget widget) {
      super(widget);
   }
}
