/*
 * Nodes form a graph: resolve fixes a value and calls update on each dependency, whose update
 * checks its own targets and may resolve in turn, so one resolved node can settle a whole chain
 * depth-first. Since resolve acts at most once until clear, repeated update calls never change a
 * settled value.
 */
package app.media;

import java.util.ArrayList;

/**
 * One position of a widget run. It waits on its target nodes, resolves to value and then tells
 * every one of its dependencies.
 */
public class DependencyNode implements Dependency {
   // Told before and after this node updates.
   public Dependency updateDelegate;
   // Hands updates on to the owning run instead of solving here.
   public boolean b;
   // Set once every target is resolved.
   public boolean c;
   // Margin added to the single target's value.
   public int margin;
   public int value;
   public boolean resolved;
   public final ArrayList<Dependency> dependencies = new ArrayList<>();
   public final ArrayList<DependencyNode> targets = new ArrayList<>();
   public final WidgetRun run;
   public int marginFactor = 1;
   public Dimension marginDependency;

   public DependencyNode(WidgetRun run) {
      this.run = run;
   }

   /**
    * Resolves once to value and tells every dependency. Later calls are ignored.
    */
   public void resolve(int value) {
      if (this.resolved) {
         return;
      }
      this.resolved = true;
      this.value = value;
      for (Dependency dependency : this.dependencies) {
         // Each dependency gets itself as the argument, not this node.
         dependency.update(dependency);
      }
   }

   /**
    * Once every target is resolved, either hands on to the run or resolves to the one non-size
    * target's value plus the margin (the margin follows marginDependency when one is set).
    */
   @Override
   public void update(Dependency dependency) {
      // Any unresolved target stops here, before c is set and before either delegate call.
      for (DependencyNode target : this.targets) {
         if (!target.resolved) {
            return;
         }
      }
      this.c = true;
      if (this.updateDelegate != null) {
         this.updateDelegate.update(this);
      }
      if (this.b) {
         this.run.update(this);
         return;
      }
      DependencyNode target = null;
      int count = 0;
      for (DependencyNode node : this.targets) {
         // Dimension targets are skipped; only position targets are counted.
         if (!(node instanceof Dimension)) {
            target = node;
            count++;
         }
      }
      // Exactly one position target is required; with two or none, the node stays unresolved here.
      if (target != null && count == 1 && target.resolved) {
         if (this.marginDependency != null) {
            // An unresolved marginDependency leaves the node waiting and skips the second delegate
            // call.
            if (!this.marginDependency.resolved) {
               return;
            }
            this.margin = this.marginFactor * this.marginDependency.value;
         }
         // E.g. target 100 with margin 8 gives 108; with marginDependency value 20 and
         // marginFactor -1, the margin becomes -20, giving 80.
         resolve(target.value + this.margin);
      }
      if (this.updateDelegate != null) {
         this.updateDelegate.update(this);
      }
   }

   /**
    * Adds a dependency; it is told at once when this node is already resolved.
    */
   public void b(Dependency dependency) {
      this.dependencies.add(dependency);
      if (this.resolved) {
         // A dependency registered late still hears about an earlier resolve.
         dependency.update(dependency);
      }
   }

   /**
    * Resets the graph state; margin, marginFactor, marginDependency and updateDelegate are kept.
    */
   public void clear() {
      this.targets.clear();
      this.dependencies.clear();
      this.resolved = false;
      this.value = 0;
      this.c = false;
      this.b = false;
   }
}
