package app.media;

import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

public final class SessionServiceRunnable implements Runnable {
   public final int action;
   public final MediaSessionService service;
   public final MediaSession session;

   public SessionServiceRunnable(MediaSessionService service, MediaSession session, int action) {
      this.action = action;
      this.service = service;
      this.session = session;
   }

   @Override
   public final void run() {
      int action = this.action;
      MediaSession session = this.session;
      MediaSessionService service = this.service;
      // action 0 calls MediaSessionService.e. Any other value calls d, with the same service and
      // session.
      switch(action) {
      case 0:
         MediaSessionService.e(service, session);
         break;
      default:
         MediaSessionService.d(service, session);
      }

   }
}
