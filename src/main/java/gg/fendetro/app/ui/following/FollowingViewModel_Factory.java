/*
 * Builds FollowingViewModel objects for Dagger. On every get() it takes an AuthProvider, a
 * UserRepository and a SavedStateHandle from the three stored providers and passes them to
 * newInstance, which calls the constructor with them in that order.
 */
package gg.fendetro.app.ui.following;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class FollowingViewModel_Factory implements Factory<FollowingViewModel> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FollowingViewModel_Factory(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authProvider = authProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FollowingViewModel get() {
    // Each provider is called afresh here, so separate view models share a dependency only when
    // that provider returns the same object.
    return newInstance(authProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Does the same as the constructor, and the providers stay unresolved until get() is called.
   */
  public static FollowingViewModel_Factory create(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FollowingViewModel_Factory(authProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  public static FollowingViewModel newInstance(AuthProvider authProvider,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new FollowingViewModel(authProvider, userRepository, savedStateHandle);
  }
}
