/*
 * Builds the Retrofit.Builder binding from three injected dependencies: a Converter.Factory, an
 * OAuthInterceptor and a CheckAuthInterceptor. On each get call the providers are resolved and
 * their values passed to NetworkModule.provideRetrofitBuilder, whose result must be non-null.
 * Retrofit.Builder is also the type that the Retrofit factory in this package requests.
 */
package gg.fendetro.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gg.fendetro.app.network.interceptors.CheckAuthInterceptor;
import gg.fendetro.app.network.interceptors.OAuthInterceptor;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OAuthInterceptor> authProvider;

  private final Provider<CheckAuthInterceptor> authCheckAuthInterceptorProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module,
      Provider<Converter.Factory> converterFactoryProvider, Provider<OAuthInterceptor> authProvider,
      Provider<CheckAuthInterceptor> authCheckAuthInterceptorProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.authProvider = authProvider;
    this.authCheckAuthInterceptorProvider = authCheckAuthInterceptorProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Java evaluates arguments left to right, so the converter factory is obtained before either
    // interceptor. Any side effects of these providers happen in that order.
    return provideRetrofitBuilder(module, converterFactoryProvider.get(), authProvider.get(), authCheckAuthInterceptorProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBuilderFactory create(NetworkModule module,
      Provider<Converter.Factory> converterFactoryProvider, Provider<OAuthInterceptor> authProvider,
      Provider<CheckAuthInterceptor> authCheckAuthInterceptorProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(module, converterFactoryProvider, authProvider, authCheckAuthInterceptorProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance,
      Converter.Factory converterFactory, OAuthInterceptor auth,
      CheckAuthInterceptor authCheckAuthInterceptor) {
    // A null builder from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(converterFactory, auth, authCheckAuthInterceptor));
  }
}
