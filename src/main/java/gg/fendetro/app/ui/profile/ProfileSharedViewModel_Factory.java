/*
 * Builds a ProfileSharedViewModel from four providers. get draws one value from each provider and
 * forwards them to newInstance, which calls the constructor with the same argument order. create
 * wraps the given providers in a new factory without checking them.
 */
package gg.fendetro.app.ui.profile;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.GamesRepository;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class ProfileSharedViewModel_Factory implements Factory<ProfileSharedViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProfileSharedViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthProvider> authProvider, Provider<GamesRepository> gamesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authProvider = authProvider;
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileSharedViewModel get() {
    // The order is user repository, auth, games repository, then saved state handle, matching the
    // constructor and newInstance. Adding a dependency needs a new field and a new constructor and
    // create parameter, plus a matching slot in both get and newInstance.
    return newInstance(userRepositoryProvider.get(), authProvider.get(), gamesRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileSharedViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileSharedViewModel_Factory(userRepositoryProvider, authProvider, gamesRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Each call constructs a new view model, and nothing is cached here.
   */
  public static ProfileSharedViewModel newInstance(UserRepository userRepository,
      AuthProvider authProvider, GamesRepository gamesRepository,
      SavedStateHandle savedStateHandle) {
    return new ProfileSharedViewModel(userRepository, authProvider, gamesRepository, savedStateHandle);
  }
}
