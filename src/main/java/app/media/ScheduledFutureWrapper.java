/*
 * Combines a FutureDelegate, which carries the result, listeners and cancellation state, with a
 * ScheduledFuture that supplies only timing. Result, done and cancelled queries and listeners go
 * to the delegate, while getDelay and compareTo go to the scheduled future. Cancelling goes to the
 * delegate first and reaches the scheduled future only when that succeeds.
 */
package app.media;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledFutureWrapper extends ForwardingFuture implements ScheduledFuture, ScheduledPendingFuture, Future {
   public final FutureDelegate future;
   public final ScheduledFuture scheduledFuture;

   public ScheduledFutureWrapper(FutureDelegate future, ScheduledFuture scheduledFuture) {
      super();
      this.future = future;
      this.scheduledFuture = scheduledFuture;
   }

   public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
      return this.future.cancel(mayInterruptIfRunning);
   }

   @Override
   public final void addListener(Runnable listener, Executor executor) {
      this.future.addListener(listener, executor);
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      // If the delegate's cancel returns false, the scheduled future is left untouched and false
      // is returned.
      boolean cancelled = this.cancelDelegate(mayInterruptIfRunning);
      if (cancelled) {
         this.scheduledFuture.cancel(mayInterruptIfRunning);
      }

      return cancelled;
   }

   @Override
   public final int compareTo(Object other) {
      // other must be a Delayed; anything else throws ClassCastException here.
      Delayed delayed = (Delayed)other;
      return this.scheduledFuture.compareTo(delayed);
   }

   @Override
   public final Object delegate() {
      // Exposes the result future, not the scheduled one, as the forwarded object.
      return this.future;
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return this.future.get();
   }

   @Override
   public final long getDelay(TimeUnit unit) {
      return this.scheduledFuture.getDelay(unit);
   }

   @Override
   public final boolean isCancelled() {
      return this.future.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.future.isDone();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.future.get(timeout, unit);
   }
}
