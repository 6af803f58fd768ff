/*
 * Base for coroutine elements tied to a JobHandle that must be stored in job before use.
 * Completion attaches this element to that job, and the reads made here go through the null check
 * in getJob.
 */
package app.media;

public abstract class AbstractJobCoroutine extends CoroutineBase implements JobElement, ScopeElement {
   public JobHandle job;

   @Override
   public final ParentHandle getParentHandle() {
      return null;
   }

   @Override
   public final void onCompletion() {
      this.getJob().attach(this);
   }

   @Override
   public final boolean isActive() {
      return true;
   }

   public final JobHandle getJob() {
      JobHandle job = this.job;
      if(job == null) {
         // If throwUninitialized returns, the NullPointerException still stops the call.
         InitChecks.throwUninitialized("job");
         throw new NullPointerException();
      }
      return job;
   }

   @Override
   public final String toString() {
      // Goes through getJob, so printing an element before job is set throws.
      return this.getClass().getSimpleName() + "@" + DebugUtils.identityHash(this)
            + "[job@" + DebugUtils.identityHash(this.getJob()) + "]";
   }

   public abstract boolean isCompleting();

   public abstract void onCancelled(Throwable cause);
}
