/*
 * Supplies OAuthInterceptor instances with both of their dependencies, Api and AuthProvider,
 * deferred behind Lazy wrappers. Building the interceptor resolves neither one. Each is looked up
 * on its first use and then reused by that interceptor.
 */
package gg.fendetro.app.network.interceptors;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.network.Api;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OAuthInterceptor_Factory implements Factory<OAuthInterceptor> {
  private final Provider<Api> apiWrapperProvider;

  private final Provider<AuthProvider> tokenProvider;

  public OAuthInterceptor_Factory(Provider<Api> apiWrapperProvider,
      Provider<AuthProvider> tokenProvider) {
    this.apiWrapperProvider = apiWrapperProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public OAuthInterceptor get() {
    // Each dependency gets its own memoizing wrapper. They are passed Api first and AuthProvider
    // second, matching the parameter order of newInstance.
    return newInstance(DoubleCheck.lazy(apiWrapperProvider), DoubleCheck.lazy(tokenProvider));
  }

  public static OAuthInterceptor_Factory create(Provider<Api> apiWrapperProvider,
      Provider<AuthProvider> tokenProvider) {
    return new OAuthInterceptor_Factory(apiWrapperProvider, tokenProvider);
  }

  public static OAuthInterceptor newInstance(Lazy<Api> apiWrapper,
      Lazy<AuthProvider> tokenProvider) {
    return new OAuthInterceptor(apiWrapper, tokenProvider);
  }
}
