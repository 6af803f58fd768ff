/*
 * Owns a ComponentLifecycle for one service and forwards each LifecycleEvent to it.
 */
package app.media;

/**
 * Moves a service's lifecycle on each event the service reports.
 */
public final class LifecycleDispatcher {
   public final ComponentLifecycle lifecycle;

   public LifecycleDispatcher(LifecycleAwareService service) {
      this.lifecycle = new ComponentLifecycle(service);
   }

   public void handleLifecycleEvent(LifecycleEvent event) {
      // Passes on the androidx event carried by the enum constant.
      this.lifecycle.handleLifecycleEvent(event.event);
   }
}
