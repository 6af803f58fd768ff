/*
 * Pairs a Call with an Executor. execute, cancel and isExecuted go straight to the wrapped Call.
 */
package app.media;

import java.util.concurrent.Executor;

public final class ExecutorCallWrapper implements Call {
   public final Executor executor;
   public final Call delegate;

   public ExecutorCallWrapper(final Executor executor, final Call delegate) {
      this.executor = executor;
      this.delegate = delegate;
   }

   @Override
   public final Response execute() {
      return this.delegate.execute();
   }

   @Override
   public final void cancel() {
      this.delegate.cancel();
   }

   @Override
   public final Call clone() {
      Call copy = this.delegate.clone();
      // The copy keeps the same Executor but wraps a clone of the delegate, not the delegate
      // itself.
      return new ExecutorCallWrapper(this.executor, copy);
   }

   @Override
   public final void enqueue(final Callback callback) {
      // The delegate never sees the caller's callback directly; it gets a CallbackWrapper built
      // from this wrapper and that callback.
      CallbackWrapper wrapper = new CallbackWrapper(this, callback, 14, false);
      this.delegate.enqueue(wrapper);
   }

   @Override
   public final boolean isExecuted() {
      return this.delegate.isExecuted();
   }
}
