package app.media;

import com.google.common.base.CharMatcher;

/**
 * Decides for each character whether it matches.
 */
public abstract class CharMatcherBase extends CharMatcher {
}
