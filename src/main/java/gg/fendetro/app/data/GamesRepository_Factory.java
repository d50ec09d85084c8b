/*
 * Builds GamesRepository objects for Dagger from an Api. get takes an Api from the stored provider
 * on every call and passes it to newInstance, which constructs a new repository. newInstance also
 * serves callers that already hold an Api.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

import gg.fendetro.app.network.Api;

import javax.inject.Provider;

public final class GamesRepository_Factory implements Factory<GamesRepository> {
  private final Provider<Api> apiProvider;

  public GamesRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GamesRepository get() {
    return newInstance(apiProvider.get());
  }

  public static GamesRepository_Factory create(Provider<Api> apiProvider) {
    return new GamesRepository_Factory(apiProvider);
  }

  public static GamesRepository newInstance(Api api) {
    return new GamesRepository(api);
  }
}
