/*
 * Builds ImportViewModel instances for Dagger. The factory keeps five providers, and each get call
 * asks every one of them for a value and passes the five results to newInstance in constructor
 * order. create wraps the given providers in a new factory. Callers that already hold all five
 * dependencies can use newInstance to build the view model directly. Nothing is cached, so each
 * get call yields a new ImportViewModel.
 */
package gg.fendetro.app.ui.editor.importvideo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.LocalVideoRepository;
import gg.fendetro.app.data.SocialNetworkRepository;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImportViewModel_Factory implements Factory<ImportViewModel> {
  private final Provider<LocalVideoRepository> localVideoRepositoryProvider;

  private final Provider<SocialNetworkRepository> socialNetworkRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ImportViewModel_Factory(Provider<LocalVideoRepository> localVideoRepositoryProvider,
      Provider<SocialNetworkRepository> socialNetworkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.localVideoRepositoryProvider = localVideoRepositoryProvider;
    this.socialNetworkRepositoryProvider = socialNetworkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authProvider = authProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ImportViewModel get() {
    // The providers are read left to right, matching the constructor parameters. If one of them
    // throws, no view model is built.
    return newInstance(localVideoRepositoryProvider.get(), socialNetworkRepositoryProvider.get(), userRepositoryProvider.get(), authProvider.get(), savedStateHandleProvider.get());
  }

  public static ImportViewModel_Factory create(
      Provider<LocalVideoRepository> localVideoRepositoryProvider,
      Provider<SocialNetworkRepository> socialNetworkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ImportViewModel_Factory(localVideoRepositoryProvider, socialNetworkRepositoryProvider, userRepositoryProvider, authProvider, savedStateHandleProvider);
  }

  public static ImportViewModel newInstance(LocalVideoRepository localVideoRepository,
      SocialNetworkRepository socialNetworkRepository, UserRepository userRepository,
      AuthProvider authProvider, SavedStateHandle savedStateHandle) {
    // The argument order must follow the ImportViewModel constructor signature. Any change to that
    // constructor needs this call, get and the factory's fields updated together.
    return new ImportViewModel(localVideoRepository, socialNetworkRepository, userRepository, authProvider, savedStateHandle);
  }
}
