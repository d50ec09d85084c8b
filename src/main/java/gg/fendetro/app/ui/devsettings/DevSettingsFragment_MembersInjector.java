/*
 * Fills the devSettings field of a DevSettingsFragment. injectMembers pulls a DevSettings from the
 * stored provider on each call and passes it to the static injectDevSettings, which does the plain
 * field write.
 */
package gg.fendetro.app.ui.devsettings;

import dagger.MembersInjector;

import gg.fendetro.app.data.DevSettings;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DevSettingsFragment_MembersInjector implements MembersInjector<DevSettingsFragment> {
  private final Provider<DevSettings> devSettingsProvider;

  public DevSettingsFragment_MembersInjector(Provider<DevSettings> devSettingsProvider) {
    this.devSettingsProvider = devSettingsProvider;
  }

  public static MembersInjector<DevSettingsFragment> create(
      Provider<DevSettings> devSettingsProvider) {
    return new DevSettingsFragment_MembersInjector(devSettingsProvider);
  }

  @Override
  public void injectMembers(DevSettingsFragment instance) {
    injectDevSettings(instance, devSettingsProvider.get());
  }

  public static void injectDevSettings(DevSettingsFragment instance, DevSettings devSettings) {
    // Writes the field directly, so devSettings cannot be private, and it stays null until
    // injection has run.
    instance.devSettings = devSettings;
  }
}
