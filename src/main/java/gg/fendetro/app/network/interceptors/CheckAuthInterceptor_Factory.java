/*
 * Supplies CheckAuthInterceptor instances whose AuthProvider dependency arrives wrapped in a Lazy.
 * The interceptor can be built without resolving the provider; the AuthProvider is looked up only
 * when the interceptor first asks for it.
 */
package gg.fendetro.app.network.interceptors;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CheckAuthInterceptor_Factory implements Factory<CheckAuthInterceptor> {
  private final Provider<AuthProvider> authProvider;

  public CheckAuthInterceptor_Factory(Provider<AuthProvider> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public CheckAuthInterceptor get() {
    // DoubleCheck.lazy makes the first Lazy.get resolve and memoize the AuthProvider. Each get
    // here creates a fresh Lazy, so separate interceptors do not share that cached value.
    return newInstance(DoubleCheck.lazy(authProvider));
  }

  public static CheckAuthInterceptor_Factory create(Provider<AuthProvider> authProvider) {
    return new CheckAuthInterceptor_Factory(authProvider);
  }

  public static CheckAuthInterceptor newInstance(Lazy<AuthProvider> authProvider) {
    return new CheckAuthInterceptor(authProvider);
  }
}
