/*
 * Maps the service's events one-to-one onto androidx Lifecycle events.
 */
package app.media;

import androidx.lifecycle.Lifecycle;

/**
 * The lifecycle events a service sends.
 */
public enum LifecycleEvent {
   ON_CREATE(Lifecycle.Event.ON_CREATE),
   ON_START(Lifecycle.Event.ON_START),
   ON_STOP(Lifecycle.Event.ON_STOP),
   ON_DESTROY(Lifecycle.Event.ON_DESTROY);

   /**
    * There are no pause or resume events; these four are the only ones a service can send.
    */
   public final Lifecycle.Event event;

   LifecycleEvent(Lifecycle.Event event) {
      this.event = event;
   }
}
