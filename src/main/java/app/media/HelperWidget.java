package app.media;

/**
 * A helper widget (guideline, barrier): it is never placed against its parent on its own.
 */
public class HelperWidget extends ConstraintWidget {
}
