package app.media;

/**
 * Solves one direction of a widget: start h, end i and size e.
 * d is the dimension behaviour and a the match-constraint type (see ConstraintWidget); j is the
 * run type: 1 none, 2 start, 3 end, 4 center.
 */
public abstract class WidgetRun implements Dependency {
   public int a;
   public final ConstraintWidget b;
   public Object c;
   public int d;
   public final Dimension e = new Dimension(this);
   public boolean g;
   public final DependencyNode h = new DependencyNode(this);
   public final DependencyNode i = new DependencyNode(this);
   public int j = 1;

   public WidgetRun(ConstraintWidget widget) {
      this.b = widget;
   }

   @Override
   public abstract void a(Dependency dependency);

   public abstract void d();

   public abstract void e();

   public abstract void f();

   public abstract boolean k();

   /**
    * node sits margin away from target.
    */
   public static void b(DependencyNode node, DependencyNode target, int margin) {
      node.l.add(target);
      node.f = margin;
      target.k.add(node);
   }

   /**
    * node sits marginFactor times the resolved size of dimension away from target.
    */
   public final void c(DependencyNode node, DependencyNode target, int marginFactor, Dimension dimension) {
      node.l.add(target);
      node.l.add(this.e);
      node.marginFactor = marginFactor;
      node.marginDependency = dimension;
      target.k.add(node);
      dimension.k.add(node);
   }

   /**
    * The node of the widget the anchor is connected to, or null.
    */
   public static DependencyNode h(ConstraintAnchor anchor) {
      ConstraintAnchor target = anchor.f;
      if (target == null) {
         return null;
      }
      ConstraintWidget owner = target.owner;
      switch (target.type) {
         case 3:
            return owner.e.h;
         case 5:
            return owner.e.i;
         case 6:
            return ((VerticalRun) owner.e).baseline;
         default:
            return null;
      }
   }

   /**
    * Places a run held between two anchors once both targets are resolved: a match-constraint size
    * is taken from the span first, then the run is centered in the span by the widget's bias.
    * orientation is 1 (vertical), the one direction a run solves here.
    */
   public final void l(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
      DependencyNode startTarget = h(startAnchor);
      DependencyNode endTarget = h(endAnchor);
      if (!startTarget.j || !endTarget.j) {
         return;
      }
      int startPos = startTarget.g + startAnchor.d();
      int endPos = endTarget.g - endAnchor.d();
      int distance = endPos - startPos;
      Dimension dimension = this.e;
      if (!dimension.j && this.d == 3) {
         resolveDimension(distance);
      }
      if (!dimension.j) {
         return;
      }
      if (dimension.g == distance) {
         this.h.d(startPos);
         this.i.d(endPos);
         return;
      }
      float bias = this.b.d0;
      if (startTarget == endTarget) {
         startPos = startTarget.g;
         endPos = endTarget.g;
         bias = 0.5F;
      }
      int available = endPos - startPos - dimension.g;
      this.h.d((int) (0.5F + startPos + available * bias));
      this.i.d(this.h.g + dimension.g);
   }

   private void resolveDimension(int distance) {
      Dimension dimension = this.e;
      ConstraintWidget widget = this.b;
      switch (this.a) {
         case 0:
            dimension.d(distance);
            break;
         case 1:
            dimension.d(Math.min(dimension.m, distance));
            break;
         case 2:
            ConstraintWidget parent = widget.S;
            if (parent != null) {
               if (parent.e.e.j) {
                  dimension.d((int) (0.5F + parent.e.e.g * widget.z));
               }
            }
            break;
         case 3:
            WidgetRun horizontal = widget.d;
            WidgetRun vertical = widget.e;
            if (horizontal.d == 3 && horizontal.a == 3 && vertical.d == 3 && vertical.a == 3) {
               break;
            }
            if (horizontal.e.j) {
               dimension.d((int) (0.5F + horizontal.e.g / widget.V));
            }
            break;
         default:
            break;
      }
   }
}
