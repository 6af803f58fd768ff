/*
 * Puts the three parts of keyboard-supplied content into one InputContentInfo when constructed;
 * callers pass on the public info field.
 */
package app.media;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content handed over by a keyboard, held in the platform's InputContentInfo.
 */
public final class PlatformContentInfo {
    public final InputContentInfo info;

    public PlatformContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
