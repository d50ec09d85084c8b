/*
 * Makes CodeViewModel instances from an AuthProvider and a SavedStateHandle, each obtained from a
 * provider. get fetches both and passes them to newInstance. create wraps the given providers in a
 * new factory.
 */
package gg.fendetro.app.ui.login.code;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;

import javax.inject.Provider;

public final class CodeViewModel_Factory implements Factory<CodeViewModel> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CodeViewModel_Factory(Provider<AuthProvider> authProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authProvider = authProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CodeViewModel get() {
    // Builds a new view model on every call, querying both providers each time.
    return newInstance(authProvider.get(), savedStateHandleProvider.get());
  }

  public static CodeViewModel_Factory create(Provider<AuthProvider> authProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CodeViewModel_Factory(authProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from values already in hand, without going through providers.
   */
  public static CodeViewModel newInstance(AuthProvider authProvider,
      SavedStateHandle savedStateHandle) {
    return new CodeViewModel(authProvider, savedStateHandle);
  }
}
