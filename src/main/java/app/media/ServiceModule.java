/*
 * Supplies a FutureAdapterFactory and an ExecutorTask over the given executor, with
 * SingletonFactory(1) as its one dependency.
 */
package app.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class ServiceModule extends ComponentProvider {
   @Override
   public final List createComponents(Executor executor) {
      // The returned list is fixed-size.
      return Arrays.asList(new Task[]{new FutureAdapterFactory(), new ExecutorTask(executor)});
   }

   @Override
   public final List getDependencies() {
      return Collections.singletonList(new SingletonFactory(1));
   }
}
