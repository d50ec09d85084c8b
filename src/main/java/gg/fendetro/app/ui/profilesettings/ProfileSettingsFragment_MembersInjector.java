/*
 * Fills the exoPlayerConfig field of a ProfileSettingsFragment from a Config provider kept since
 * construction. injectMembers asks the provider for a value on each call and hands it to the
 * static setter.
 */
package gg.fendetro.app.ui.profilesettings;

import dagger.MembersInjector;

import im.ene.toro.exoplayer.Config;

import javax.inject.Provider;

public final class ProfileSettingsFragment_MembersInjector implements MembersInjector<ProfileSettingsFragment> {
  private final Provider<Config> exoPlayerConfigProvider;

  public ProfileSettingsFragment_MembersInjector(Provider<Config> exoPlayerConfigProvider) {
    this.exoPlayerConfigProvider = exoPlayerConfigProvider;
  }

  public static MembersInjector<ProfileSettingsFragment> create(
      Provider<Config> exoPlayerConfigProvider) {
    return new ProfileSettingsFragment_MembersInjector(exoPlayerConfigProvider);
  }

  @Override
  public void injectMembers(ProfileSettingsFragment instance) {
    injectExoPlayerConfig(instance, exoPlayerConfigProvider.get());
  }

  public static void injectExoPlayerConfig(ProfileSettingsFragment instance,
      Config exoPlayerConfig) {
    // The setter writes the field directly, so it can also be called on its own with a ready
    // Config.
    instance.exoPlayerConfig = exoPlayerConfig;
  }
}
