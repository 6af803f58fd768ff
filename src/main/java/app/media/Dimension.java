package app.media;

/**
 * The size node of a run; m is the wrap-content size.
 */
public class Dimension extends DependencyNode {
   public int m;

   public Dimension(WidgetRun run) {
      super(run);
   }
}
