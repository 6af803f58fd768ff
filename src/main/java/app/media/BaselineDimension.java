/*
 * Adds nothing to Dimension; it only marks the node as the baseline one of run.
 */
package app.media;

/**
 * The baseline's size node of a vertical run.
 */
public class BaselineDimension extends Dimension {
   public BaselineDimension(VerticalRun run) {
      super(run);
   }
}
