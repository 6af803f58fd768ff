/*
 * A one-method callback: b takes no arguments and returns nothing.
 */
package app.media;

/**
 * Work run later by DeferredCallRunnable.
 */
public interface TaskBody {
   void b();
}
