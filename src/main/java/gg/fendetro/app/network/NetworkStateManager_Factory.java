/*
 * Builds NetworkStateManager instances for Dagger. Each get call asks the injected provider for a
 * Context and passes it to the constructor through newInstance. This factory caches nothing, so
 * every call constructs a new manager.
 */
package gg.fendetro.app.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkStateManager_Factory implements Factory<NetworkStateManager> {
  // The Context is fetched only when get runs, not when the factory is created.
  private final Provider<Context> appContextProvider;

  public NetworkStateManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetworkStateManager get() {
    return newInstance(appContextProvider.get());
  }

  public static NetworkStateManager_Factory create(Provider<Context> appContextProvider) {
    return new NetworkStateManager_Factory(appContextProvider);
  }

  public static NetworkStateManager newInstance(Context appContext) {
    return new NetworkStateManager(appContext);
  }
}
