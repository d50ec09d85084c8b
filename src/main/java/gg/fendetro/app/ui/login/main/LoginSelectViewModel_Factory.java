/*
 * Creates LoginSelectViewModel instances for Dagger. get pulls an AuthProvider from the held
 * Provider and passes it to newInstance, which calls the constructor directly. create is the
 * static entry point that wires the factory.
 */
package gg.fendetro.app.ui.login.main;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;

import javax.inject.Provider;

public final class LoginSelectViewModel_Factory implements Factory<LoginSelectViewModel> {
  private final Provider<AuthProvider> authProvider;

  public LoginSelectViewModel_Factory(Provider<AuthProvider> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public LoginSelectViewModel get() {
    // The Provider is resolved on each get, not in the constructor, so the AuthProvider's scoping
    // is left to whoever supplies the Provider.
    return newInstance(authProvider.get());
  }

  public static LoginSelectViewModel_Factory create(Provider<AuthProvider> authProvider) {
    return new LoginSelectViewModel_Factory(authProvider);
  }

  public static LoginSelectViewModel newInstance(AuthProvider authProvider) {
    return new LoginSelectViewModel(authProvider);
  }
}
