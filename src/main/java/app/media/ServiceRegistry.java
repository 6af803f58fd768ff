/*
 * Builds, at class load, a service list via ImmutableLists.copyOf from a fixed one-provider
 * iterator.
 */
package app.media;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
   public static final List SERVICES;

   static {
      Iterator iterator;
      try {
         iterator = Arrays.asList(new ServiceProvider[]{new ServiceProvider()}).iterator();
      } catch (final Throwable e) {
         // Creating the provider can fail; that failure is rethrown as ServiceConfigurationError,
         // which fails class initialization.
         throw new ServiceConfigurationError(e.getMessage(), e);
      }

      ServiceIterator serviceIterator = new ServiceIterator(1, iterator);
      SERVICES = ImmutableLists.copyOf(new ServiceListFactory(serviceIterator));
   }
}
