/*
 * Exposes HeroTextView's animated float through FloatAccessor by passing reads and writes to
 * HeroTextView's static accessors; any other target fails the cast.
 */
package app.media;

public final class FloatPropertyAccessor extends FloatAccessor {
    @Override
    public final float getValue(AnimationTarget heroTextView) {
        return HeroTextView.getAnimatedValue((HeroTextView) (Object) heroTextView);
    }

    @Override
    public final void setValue(AnimationTarget heroTextView, float f) {
        HeroTextView.setAnimatedValue((HeroTextView) (Object) heroTextView, f);
    }
}
