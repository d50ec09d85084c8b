/*
 * Registers DesktopAuthViewModel with Hilt through two modules. One binds the class into a map of
 * ViewModel entries keyed by its fully qualified name. The other contributes that same name to a
 * set of keys.
 */
package gg.fendetro.app.ui.desktop_auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A class containing the Hilt Dagger modules for the ViewModel.
 */
public final class DesktopAuthViewModel_HiltModules {
  private DesktopAuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.desktop_auth.DesktopAuthViewModel")
    public abstract ViewModel binds(DesktopAuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey on binds exactly, so that the set entry and the map entry
      // refer to the same key.
      return "gg.fendetro.app.ui.desktop_auth.DesktopAuthViewModel";
    }
  }
}
