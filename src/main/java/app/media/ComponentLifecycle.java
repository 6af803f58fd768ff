/*
 * A LifecycleRegistry for owner with nothing added; whoever holds it must move it through its
 * states itself.
 */
package app.media;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of a component that is not an activity or fragment.
 */
public class ComponentLifecycle extends LifecycleRegistry {
   public ComponentLifecycle(LifecycleOwner owner) {
      super(owner);
   }
}
