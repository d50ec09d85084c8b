/*
 * Creates PasswordViewModel instances for Dagger from two Providers, for AuthProvider and
 * SavedStateHandle, which the constructor stores in final fields. get resolves both Providers and
 * passes the values to newInstance, which calls the constructor directly. create is the static
 * entry point that wires the factory.
 */
package gg.fendetro.app.ui.login.password;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;

import javax.inject.Provider;

public final class PasswordViewModel_Factory implements Factory<PasswordViewModel> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PasswordViewModel_Factory(Provider<AuthProvider> authProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authProvider = authProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PasswordViewModel get() {
    // The order here, auth first and then saved state, must match the PasswordViewModel
    // constructor.
    return newInstance(authProvider.get(), savedStateHandleProvider.get());
  }

  public static PasswordViewModel_Factory create(Provider<AuthProvider> authProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PasswordViewModel_Factory(authProvider, savedStateHandleProvider);
  }

  public static PasswordViewModel newInstance(AuthProvider authProvider,
      SavedStateHandle savedStateHandle) {
    return new PasswordViewModel(authProvider, savedStateHandle);
  }
}
