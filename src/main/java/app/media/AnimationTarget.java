package app.media;

/**
 * An object whose properties are animated.
 */
public interface AnimationTarget {
}
