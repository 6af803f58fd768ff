package app.media;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
   public final int eventType;
   public final AnalyticsListener.EventTime eventTime;

   public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int eventType) {
      this.eventType = eventType;
      this.eventTime = eventTime;
   }

   /**
    * eventType 0 to 3 each pick one DefaultAnalyticsCollector callback, and any other value falls
    * to W. listenerObject is cast, so a non-AnalyticsListener throws ClassCastException.
    */
   @Override
   public final void invoke(Object listenerObject) {
      int eventType = this.eventType;
      AnalyticsListener.EventTime eventTime = this.eventTime;
      AnalyticsListener listener = (AnalyticsListener)listenerObject;
      switch(eventType) {
      case 0:
         DefaultAnalyticsCollector.b0(eventTime, listener);
         break;
      case 1:
         DefaultAnalyticsCollector.n(eventTime, listener);
         break;
      case 2:
         DefaultAnalyticsCollector.f0(eventTime, listener);
         break;
      case 3:
         DefaultAnalyticsCollector.s0(eventTime, listener);
         break;
      default:
         DefaultAnalyticsCollector.W(eventTime, listener);
      }

   }
}
