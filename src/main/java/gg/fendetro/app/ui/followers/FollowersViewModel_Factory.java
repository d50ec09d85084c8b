/*
 * Builds FollowersViewModel objects for Dagger. On every get() it draws an AuthProvider, a
 * UserRepository and a SavedStateHandle from the three stored providers and passes them to
 * newInstance, which invokes the constructor with them in that same order.
 */
package gg.fendetro.app.ui.followers;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class FollowersViewModel_Factory implements Factory<FollowersViewModel> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FollowersViewModel_Factory(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authProvider = authProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FollowersViewModel get() {
    // Each provider is called afresh here, so two view models share a dependency only if that
    // provider returns the same object both times.
    return newInstance(authProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Does the same as the constructor, and nothing is resolved until get() runs.
   */
  public static FollowersViewModel_Factory create(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FollowersViewModel_Factory(authProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  public static FollowersViewModel newInstance(AuthProvider authProvider,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new FollowersViewModel(authProvider, userRepository, savedStateHandle);
  }
}
