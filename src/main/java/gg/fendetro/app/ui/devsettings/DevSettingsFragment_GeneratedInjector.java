/*
 * Declares the hook that a Hilt component implements to inject a DevSettingsFragment.
 */
package gg.fendetro.app.ui.devsettings;

public interface DevSettingsFragment_GeneratedInjector {
  void injectDevSettingsFragment(DevSettingsFragment devSettingsFragment);
}
