/*
 * Pairs a TaskBody with an index so that running it calls b() on that TaskBody.
 */
package app.media;

public final class DeferredCallRunnable implements Runnable {
   public final int index;
   public final TaskBody target;

   public DeferredCallRunnable(TaskBody target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void run() {
      int index = this.index;
      this.target.b();
   }
}
