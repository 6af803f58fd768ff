package app.media;

import com.google.android.gms.cast.framework.devicesuggestions.DeviceSuggestionResult;

public final class DeviceSuggestionNotifier {
   public final int kind;
   public final DeviceSuggestionResult result;

   public DeviceSuggestionNotifier(DeviceSuggestionListener listener, DeviceSuggestionResult result, int kind) {
      this.kind = kind;
      this.result = result;
   }

   /**
    * kind 0 logs the received-callback failure. Any other kind logs the expired one.
    */
   public final void reportFailure() {
      switch(this.kind) {
      case 0:
         SuggestionLogger.b.w("Failed to notify listener for onDeviceSuggestionReceived");
         break;
      default:
         SuggestionLogger.b.w("Failed to notify listener for onDeviceSuggestionExpired");
      }

   }
}
