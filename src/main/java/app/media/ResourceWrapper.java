/*
 * The wrapper is a ResourceHandle itself, so it can stand wherever the wrapped handle could, with
 * resources carried alongside.
 */
package app.media;

import android.content.res.Resources;

/**
 * The resource wrapped with the Resources it is shown with.
 */
public final class ResourceWrapper implements ResourceHandle {
    public final Resources resources;
    public final ResourceHandle wrapped;

    public ResourceWrapper(Resources resources, ResourceHandle wrapped) {
        this.resources = resources;
        this.wrapped = wrapped;
    }
}
