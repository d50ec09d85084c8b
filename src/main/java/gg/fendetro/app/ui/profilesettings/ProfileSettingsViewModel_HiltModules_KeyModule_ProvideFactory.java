/*
 * Supplies the KeyModule name string through one shared, stateless factory held in a holder class
 * that is loaded only on first use. provide delegates to KeyModule.provide and rejects a null
 * result.
 */
package gg.fendetro.app.ui.profilesettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
