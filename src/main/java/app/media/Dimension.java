/*
 * A dependency node for a run's size, with its wrap-content value kept alongside.
 */
package app.media;

/**
 * The size node of a run; wrapValue is the wrap-content size.
 */
public class Dimension extends DependencyNode {
   public int wrapValue;

   public Dimension(WidgetRun run) {
      super(run);
   }
}
