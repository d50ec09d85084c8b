/*
 * Produces the Api instance for injection: get takes a Retrofit from its provider and hands it to
 * NetworkModule.provideApi. The factory keeps no cached value, so each get call resolves Retrofit
 * again and calls the module again. The static helper rejects a null result with Dagger's
 * NullPointerException check.
 */
package gg.fendetro.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gg.fendetro.app.network.Api;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideApiFactory implements Factory<Api> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static Api provideApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
