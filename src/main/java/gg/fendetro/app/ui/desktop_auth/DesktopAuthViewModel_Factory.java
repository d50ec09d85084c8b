/*
 * Creates DesktopAuthViewModel instances from an AuthProvider, a SessionStorage and a
 * SavedStateHandle. get fetches all three from their providers on each call and forwards them in
 * that order to newInstance, which calls the constructor. The factory holds only the providers, so
 * every get builds a new view model.
 */
package gg.fendetro.app.ui.desktop_auth;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.SessionStorage;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesktopAuthViewModel_Factory implements Factory<DesktopAuthViewModel> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  // The SavedStateHandle is passed through unchanged; this factory neither creates nor stores it.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DesktopAuthViewModel_Factory(Provider<AuthProvider> authProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authProvider = authProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DesktopAuthViewModel get() {
    return newInstance(authProvider.get(), sessionStorageProvider.get(), savedStateHandleProvider.get());
  }

  public static DesktopAuthViewModel_Factory create(Provider<AuthProvider> authProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DesktopAuthViewModel_Factory(authProvider, sessionStorageProvider, savedStateHandleProvider);
  }

  public static DesktopAuthViewModel newInstance(AuthProvider authProvider,
      SessionStorage sessionStorage, SavedStateHandle savedStateHandle) {
    // Builds the view model directly when the three dependencies are already at hand, without
    // going through the providers.
    return new DesktopAuthViewModel(authProvider, sessionStorage, savedStateHandle);
  }
}
