/*
 * Supplies the HttpUrl base address for dependency injection by passing the current Flags from its
 * provider to BaseUrlModule.providesBaseUrl on each get call. The static providesBaseUrl helper
 * wraps the module call in Dagger's null check, so a null URL fails with a NullPointerException
 * instead of reaching consumers.
 */
package gg.fendetro.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gg.fendetro.app.data.Flags;

import javax.inject.Provider;

import okhttp3.HttpUrl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseUrlModule_ProvidesBaseUrlFactory implements Factory<HttpUrl> {
  private final BaseUrlModule module;

  private final Provider<Flags> flagsProvider;

  public BaseUrlModule_ProvidesBaseUrlFactory(BaseUrlModule module,
      Provider<Flags> flagsProvider) {
    this.module = module;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public HttpUrl get() {
    return providesBaseUrl(module, flagsProvider.get());
  }

  public static BaseUrlModule_ProvidesBaseUrlFactory create(BaseUrlModule module,
      Provider<Flags> flagsProvider) {
    return new BaseUrlModule_ProvidesBaseUrlFactory(module, flagsProvider);
  }

  public static HttpUrl providesBaseUrl(BaseUrlModule instance, Flags flags) {
    return Preconditions.checkNotNullFromProvides(instance.providesBaseUrl(flags));
  }
}
