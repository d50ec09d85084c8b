/*
 * Builds SearchModel objects for Dagger from an Api. get fetches an Api from the stored provider
 * on each call and hands it to newInstance, so every call yields a new SearchModel.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

import gg.fendetro.app.network.Api;

import javax.inject.Provider;

public final class SearchModel_Factory implements Factory<SearchModel> {
  private final Provider<Api> apiProvider;

  public SearchModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchModel get() {
    return newInstance(apiProvider.get());
  }

  public static SearchModel_Factory create(Provider<Api> apiProvider) {
    return new SearchModel_Factory(apiProvider);
  }

  public static SearchModel newInstance(Api api) {
    return new SearchModel(api);
  }
}
