/*
 * Creates MainViewModel instances for Dagger from two Providers, for AuthProvider and
 * NetworkStateManager, which the constructor stores in final fields. get resolves both Providers
 * and passes the values to newInstance, which calls the constructor directly. create is the static
 * entry point that wires the factory.
 */
package gg.fendetro.app.ui.main;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.network.NetworkStateManager;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  public MainViewModel_Factory(Provider<AuthProvider> authProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    this.authProvider = authProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // The order here, auth first and then the network state manager, must match the MainViewModel
    // constructor.
    return newInstance(authProvider.get(), networkStateManagerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AuthProvider> authProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    return new MainViewModel_Factory(authProvider, networkStateManagerProvider);
  }

  public static MainViewModel newInstance(AuthProvider authProvider,
      NetworkStateManager networkStateManager) {
    return new MainViewModel(authProvider, networkStateManager);
  }
}
