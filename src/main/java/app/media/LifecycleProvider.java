/*
 * Narrows getLifecycle's return type to ComponentLifecycle for owners of this kind.
 */
package app.media;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner whose lifecycle is driven by its own callbacks.
 */
public interface LifecycleProvider extends LifecycleOwner {
   @Override
   ComponentLifecycle getLifecycle();
}
