/*
 * Supplies the Retrofit instance by combining a Retrofit.Builder and an HttpUrl base address in
 * NetworkModule.provideRetrofit, taking each from its own provider. Those two types are what the
 * builder and base-URL factories in this package produce, and the Api factory in turn requests a
 * Retrofit.
 */
package gg.fendetro.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is resolved before the base URL, following the left-to-right argument order.
    return provideRetrofit(module, builderProvider.get(), baseUrlProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, builderProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, Retrofit.Builder builder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(builder, baseUrl));
  }
}
