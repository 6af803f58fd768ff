package app.media;

/**
 * The baseline's size node of a vertical run.
 */
public class ConstraintWidgetDelegate extends Dimension {
   public ConstraintWidgetDelegate(VerticalRun run) {
      super(run);
   }
}
