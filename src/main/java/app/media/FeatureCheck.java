/*
 * Answers one yes-or-no question: whether a given feature is currently on.
 */
package app.media;

/**
 * Tells whether a feature is on.
 */
public interface FeatureCheck {
    boolean isEnabled();
}
