/*
 * Builds AuthProvider objects for Dagger from an Api and a SimpleStorage. get pulls one value from
 * each stored provider, api first, and passes both to newInstance, which calls the constructor, so
 * every get call yields a new AuthProvider. newInstance can be used directly when both values are
 * already in hand.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

import gg.fendetro.app.network.Api;

import javax.inject.Provider;

public final class AuthProvider_Factory implements Factory<AuthProvider> {
  private final Provider<Api> apiProvider;

  private final Provider<SimpleStorage> simpleStorageProvider;

  public AuthProvider_Factory(Provider<Api> apiProvider,
      Provider<SimpleStorage> simpleStorageProvider) {
    this.apiProvider = apiProvider;
    this.simpleStorageProvider = simpleStorageProvider;
  }

  @Override
  public AuthProvider get() {
    return newInstance(apiProvider.get(), simpleStorageProvider.get());
  }

  public static AuthProvider_Factory create(Provider<Api> apiProvider,
      Provider<SimpleStorage> simpleStorageProvider) {
    return new AuthProvider_Factory(apiProvider, simpleStorageProvider);
  }

  public static AuthProvider newInstance(Api api, SimpleStorage simpleStorage) {
    return new AuthProvider(api, simpleStorage);
  }
}
