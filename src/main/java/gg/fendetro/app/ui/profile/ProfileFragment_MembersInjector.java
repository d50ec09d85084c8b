/*
 * Sets the single injected field of a ProfileFragment, its player Config. It asks the held
 * provider for a value and assigns that value directly to the fragment's field.
 */
package gg.fendetro.app.ui.profile;

import dagger.MembersInjector;

import im.ene.toro.exoplayer.Config;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<Config> exoPlayerConfigProvider;

  public ProfileFragment_MembersInjector(Provider<Config> exoPlayerConfigProvider) {
    this.exoPlayerConfigProvider = exoPlayerConfigProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<Config> exoPlayerConfigProvider) {
    return new ProfileFragment_MembersInjector(exoPlayerConfigProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectExoPlayerConfig(instance, exoPlayerConfigProvider.get());
  }

  /**
   * Being static, this setter can fill the field without any provider. It stores the value exactly
   * as given, including null.
   */
  public static void injectExoPlayerConfig(ProfileFragment instance, Config exoPlayerConfig) {
    instance.exoPlayerConfig = exoPlayerConfig;
  }
}
