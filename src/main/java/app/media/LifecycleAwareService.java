/*
 * Service that reports its own callbacks as lifecycle events to a LifecycleDispatcher and exposes
 * the resulting lifecycle through getLifecycle.
 */
package app.media;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleAwareService extends Service implements LifecycleProvider {
   private final LifecycleDispatcher dispatcher = new LifecycleDispatcher(this);

   @Override
   public ComponentLifecycle getLifecycle() {
      return this.dispatcher.lifecycle;
   }

   @Override
   public IBinder onBind(Intent intent) {
      // Throws NullPointerException for a null intent; binding reports ON_START and returns no
      // binder.
      intent.getClass();
      LifecycleDispatcher dispatcher = this.dispatcher;
      dispatcher.handleLifecycleEvent(LifecycleEvent.ON_START);
      return null;
   }

   @Override
   public void onCreate() {
      LifecycleDispatcher dispatcher = this.dispatcher;
      // In onCreate, onStart and onDestroy the event is dispatched before the framework callback
      // runs.
      dispatcher.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
      super.onCreate();
   }

   @Override
   public void onDestroy() {
      LifecycleDispatcher dispatcher = this.dispatcher;
      // ON_STOP goes out before ON_DESTROY so observers see the stop step first.
      dispatcher.handleLifecycleEvent(LifecycleEvent.ON_STOP);
      dispatcher.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
      super.onDestroy();
   }

   @Override
   public void onStart(Intent intent, int startId) {
      LifecycleDispatcher dispatcher = this.dispatcher;
      dispatcher.handleLifecycleEvent(LifecycleEvent.ON_START);
      super.onStart(intent, startId);
   }
}
