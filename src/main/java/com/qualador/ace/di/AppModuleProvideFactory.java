/*
 * Supplies AhsService to Dagger by calling AppProvidesModule.provideCore. get, provideInstance and
 * proxyProvide all end in that one call, and create just wraps a module in a new factory. The
 * factory keeps no result, so each get asks the module again.
 */
package com.qualador.ace.di;

import com.qualador.ace.api.AhsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideFactory implements Factory<AhsService> {
   private final AppProvidesModule module;

   public AppModuleProvideFactory(AppProvidesModule module) {
      this.module = module;
   }

   @Override
   public AhsService get() {
      return provideInstance(this.module);
   }

   public static AppModuleProvideFactory create(AppProvidesModule module) {
      return new AppModuleProvideFactory(module);
   }

   public static AhsService provideInstance(AppProvidesModule module) {
      return proxyProvide(module);
   }

   public static AhsService proxyProvide(AppProvidesModule instance) {
      AhsService service = instance.provideCore();
      // A null from provideCore throws here with this message rather than being passed on to the
      // caller.
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");

      return service;
   }
}
