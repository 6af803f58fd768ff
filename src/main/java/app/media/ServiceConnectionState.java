/*
 * Per-component record of binding status and the side-channel connection, with a queue and a
 * counter for pending requests; it starts unbound with zero pending.
 */
package app.media;

import android.content.ComponentName;
import android.support.v4.app.INotificationSideChannel;

import java.util.ArrayDeque;

public final class ServiceConnectionState {
   public boolean bound = false;
   public INotificationSideChannel connection;
   public final ComponentName componentName;
   public int pendingCount = 0;
   public final ArrayDeque pendingRequests = new ArrayDeque();

   public ServiceConnectionState(final ComponentName componentName) {
      this.componentName = componentName;
   }
}
