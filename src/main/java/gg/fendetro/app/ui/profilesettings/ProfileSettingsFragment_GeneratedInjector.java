/*
 * Declares the method a component calls to inject a ProfileSettingsFragment's fields.
 */
package gg.fendetro.app.ui.profilesettings;

public interface ProfileSettingsFragment_GeneratedInjector {
  void injectProfileSettingsFragment(ProfileSettingsFragment profileSettingsFragment);
}
