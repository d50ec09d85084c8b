/*
 * Builds SettingsProvider objects for Dagger from a SimpleStorage. get fetches a SimpleStorage
 * from the stored provider on each call and passes it to newInstance. Whether repeated calls share
 * one storage depends on that provider.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProvider_Factory implements Factory<SettingsProvider> {
  private final Provider<SimpleStorage> simpleStorageProvider;

  public SettingsProvider_Factory(Provider<SimpleStorage> simpleStorageProvider) {
    this.simpleStorageProvider = simpleStorageProvider;
  }

  @Override
  public SettingsProvider get() {
    return newInstance(simpleStorageProvider.get());
  }

  public static SettingsProvider_Factory create(Provider<SimpleStorage> simpleStorageProvider) {
    return new SettingsProvider_Factory(simpleStorageProvider);
  }

  public static SettingsProvider newInstance(SimpleStorage simpleStorage) {
    return new SettingsProvider(simpleStorage);
  }
}
