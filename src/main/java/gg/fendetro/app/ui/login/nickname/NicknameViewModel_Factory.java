/*
 * Creates NicknameViewModel instances for Dagger from three Providers: AuthProvider,
 * UserRepository and SavedStateHandle. The constructor sets these Providers once as final fields.
 * get resolves each Provider in turn and hands the three values to newInstance, which calls the
 * constructor directly. create is the static entry point that wires the factory.
 */
package gg.fendetro.app.ui.login.nickname;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class NicknameViewModel_Factory implements Factory<NicknameViewModel> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public NicknameViewModel_Factory(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authProvider = authProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NicknameViewModel get() {
    // The argument order must match the NicknameViewModel constructor: auth first, then
    // repository, then saved state.
    return newInstance(authProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static NicknameViewModel_Factory create(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NicknameViewModel_Factory(authProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so a caller that already holds the three dependencies can build the view model without
   * going through Providers.
   */
  public static NicknameViewModel newInstance(AuthProvider authProvider,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new NicknameViewModel(authProvider, userRepository, savedStateHandle);
  }
}
