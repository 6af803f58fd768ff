/*
 * Holds two collaborators only: resources, for the resource ids, and uriLoader, another DataLoader
 * that the work is passed on to.
 */
package app.media;

import android.content.res.Resources;

/**
 * Loads Android resource ids through the Uri loader uriLoader.
 */
public final class ResourceModelLoader implements DataLoader {
    public final Resources resources;
    public final DataLoader uriLoader;

    public ResourceModelLoader(Resources resources, DataLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
