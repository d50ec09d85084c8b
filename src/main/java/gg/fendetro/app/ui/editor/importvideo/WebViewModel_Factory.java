/*
 * Builds WebViewModel instances. get fetches a SocialNetworkRepository from the stored provider
 * and passes it to newInstance, which calls the constructor. Nothing is cached, so every get call
 * creates a new view model.
 */
package gg.fendetro.app.ui.editor.importvideo;

import dagger.internal.Factory;

import gg.fendetro.app.data.SocialNetworkRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<SocialNetworkRepository> socialNetworkRepositoryProvider;

  public WebViewModel_Factory(Provider<SocialNetworkRepository> socialNetworkRepositoryProvider) {
    this.socialNetworkRepositoryProvider = socialNetworkRepositoryProvider;
  }

  @Override
  public WebViewModel get() {
    // The provider is queried on each call rather than when the factory is built, so the
    // repository is resolved only when a view model is requested.
    return newInstance(socialNetworkRepositoryProvider.get());
  }

  public static WebViewModel_Factory create(
      Provider<SocialNetworkRepository> socialNetworkRepositoryProvider) {
    return new WebViewModel_Factory(socialNetworkRepositoryProvider);
  }

  public static WebViewModel newInstance(SocialNetworkRepository socialNetworkRepository) {
    return new WebViewModel(socialNetworkRepository);
  }
}
