/*
 * Builds a HomeViewModel from a PostRepository and a NetworkStateManager that come from providers.
 * get fetches both dependencies and hands them to newInstance, which calls the constructor. create
 * wraps the given providers in a new factory on each call.
 */
package gg.fendetro.app.ui.home;

import dagger.internal.Factory;

import gg.fendetro.app.data.PostRepository;
import gg.fendetro.app.network.NetworkStateManager;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  public HomeViewModel_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Builds a new HomeViewModel on every call and queries both providers again, so any reuse
    // depends on how those providers scope their values.
    return newInstance(postRepositoryProvider.get(), networkStateManagerProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    return new HomeViewModel_Factory(postRepositoryProvider, networkStateManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies construct the view model without providers.
   */
  public static HomeViewModel newInstance(PostRepository postRepository,
      NetworkStateManager networkStateManager) {
    return new HomeViewModel(postRepository, networkStateManager);
  }
}
