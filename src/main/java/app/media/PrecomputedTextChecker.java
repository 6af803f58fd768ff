/*
 * Reports whether a character sequence is already an Android PrecomputedText.
 */
package app.media;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends TextChecker {
    @Override
    public final boolean isPrecomputed(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }
}
