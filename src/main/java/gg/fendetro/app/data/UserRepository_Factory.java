/*
 * Builds UserRepository objects for Dagger from an Api and an AuthProvider. get draws one value
 * from each stored provider, api first, and passes both to newInstance, which constructs a new
 * repository. Callers already holding both values can call newInstance directly.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

import gg.fendetro.app.network.Api;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Api> apiProvider;

  /**
   * Despite its name, this holds a Provider of AuthProvider; get is called on it once per
   * repository built.
   */
  private final Provider<AuthProvider> authProvider;

  public UserRepository_Factory(Provider<Api> apiProvider, Provider<AuthProvider> authProvider) {
    this.apiProvider = apiProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(apiProvider.get(), authProvider.get());
  }

  public static UserRepository_Factory create(Provider<Api> apiProvider,
      Provider<AuthProvider> authProvider) {
    return new UserRepository_Factory(apiProvider, authProvider);
  }

  public static UserRepository newInstance(Api api, AuthProvider authProvider) {
    return new UserRepository(api, authProvider);
  }
}
