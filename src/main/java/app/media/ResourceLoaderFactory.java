/*
 * Wraps resource handles with the given Resources and builds a ResourceModelLoader whose inner
 * loader is chosen by resourceType.
 */
package app.media;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ResourceWrapperFactory, LoaderFactory {
   public final Resources resources;
   public final int resourceType;

   public ResourceLoaderFactory(Resources resources, int resourceType) {
      this.resourceType = resourceType;
      this.resources = resources;
   }

   @Override
   public ResourceHandle wrap(ResourceHandle resource, LoadOptions options) {
      // A null resource stays null; the load options are not consulted.
      if(resource == null) {
         return null;
      }
      return new ResourceWrapper(this.resources, resource);
   }

   @Override
   public DataLoader build(LoaderRegistry registry) {
      int type = this.resourceType;
      Resources resources = this.resources;
      // 1 delegates to the registry's Uri-to-AssetFileDescriptor loader, 2 to its
      // Uri-to-InputStream loader, and any other value to NoOpResource.INSTANCE.
      switch(type) {
      case 1:
         return new ResourceModelLoader(resources, registry.getModelLoader(Uri.class, AssetFileDescriptor.class));
      case 2:
         return new ResourceModelLoader(resources, registry.getModelLoader(Uri.class, InputStream.class));
      default:
         return new ResourceModelLoader(resources, NoOpResource.INSTANCE);
      }
   }
}
