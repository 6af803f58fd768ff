package app.media;

import java.util.ArrayList;

/**
 * One position of a widget run. It waits on the nodes in l (its targets), resolves to the value g
 * and then tells every dependency in k.
 */
public class DependencyNode implements Dependency {
   // Told before and after this node updates.
   public Dependency a;
   // Hands updates on to the owning run instead of solving here.
   public boolean b;
   // Set once every target is resolved.
   public boolean c;
   // Margin added to the single target's value.
   public int f;
   public int g;
   public boolean j;
   public final ArrayList<Dependency> k = new ArrayList<>();
   public final ArrayList<DependencyNode> l = new ArrayList<>();
   public final WidgetRun run;
   public int marginFactor = 1;
   public Dimension marginDependency;

   public DependencyNode(WidgetRun run) {
      this.run = run;
   }

   /**
    * Resolves once to value and tells every dependency. Later calls are ignored.
    */
   public void d(int value) {
      if (this.j) {
         return;
      }
      this.j = true;
      this.g = value;
      for (Dependency dependency : this.k) {
         dependency.a(dependency);
      }
   }

   /**
    * Once every target is resolved, either hands on to the run or resolves to the one non-size
    * target's value plus the margin (the margin follows marginDependency when one is set).
    */
   @Override
   public void a(Dependency dependency) {
      for (DependencyNode target : this.l) {
         if (!target.j) {
            return;
         }
      }
      this.c = true;
      if (this.a != null) {
         this.a.a(this);
      }
      if (this.b) {
         this.run.a(this);
         return;
      }
      DependencyNode target = null;
      int count = 0;
      for (DependencyNode node : this.l) {
         if (!(node instanceof Dimension)) {
            target = node;
            count++;
         }
      }
      if (target != null && count == 1 && target.j) {
         if (this.marginDependency != null) {
            if (!this.marginDependency.j) {
               return;
            }
            this.f = this.marginFactor * this.marginDependency.g;
         }
         d(target.g + this.f);
      }
      if (this.a != null) {
         this.a.a(this);
      }
   }

   /**
    * Adds a dependency; it is told at once when this node is already resolved.
    */
   public void b(Dependency dependency) {
      this.k.add(dependency);
      if (this.j) {
         dependency.a(dependency);
      }
   }

   public void c() {
      this.l.clear();
      this.k.clear();
      this.j = false;
      this.g = 0;
      this.c = false;
      this.b = false;
   }
}
