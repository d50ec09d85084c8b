/*
 * Builds SocialNetworkRepository objects for Dagger from an Api. get draws an Api from the stored
 * provider on every call and passes it to newInstance, which constructs a new repository;
 * newInstance also serves callers holding an Api.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

import gg.fendetro.app.network.Api;

import javax.inject.Provider;

public final class SocialNetworkRepository_Factory implements Factory<SocialNetworkRepository> {
  private final Provider<Api> apiProvider;

  public SocialNetworkRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SocialNetworkRepository get() {
    return newInstance(apiProvider.get());
  }

  public static SocialNetworkRepository_Factory create(Provider<Api> apiProvider) {
    return new SocialNetworkRepository_Factory(apiProvider);
  }

  public static SocialNetworkRepository newInstance(Api api) {
    return new SocialNetworkRepository(api);
  }
}
