/*
 * Builds PostRepository objects for Dagger from an Api. get takes an Api from the stored provider
 * on every call and hands it to newInstance, which constructs a new repository. Callers that
 * already hold an Api can use newInstance directly.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

import gg.fendetro.app.network.Api;

import javax.inject.Provider;

public final class PostRepository_Factory implements Factory<PostRepository> {
  private final Provider<Api> apiProvider;

  public PostRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PostRepository get() {
    return newInstance(apiProvider.get());
  }

  public static PostRepository_Factory create(Provider<Api> apiProvider) {
    return new PostRepository_Factory(apiProvider);
  }

  public static PostRepository newInstance(Api api) {
    return new PostRepository(api);
  }
}
