/*
 * Pairs a getter and a setter for one float property of a target.
 */
package app.media;

/**
 * Reads and writes one float property of an animation target.
 */
public abstract class FloatAccessor {
    public abstract float getValue(AnimationTarget target);

    public abstract void setValue(AnimationTarget target, float value);
}
