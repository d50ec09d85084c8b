/*
 * Registers LoginSelectViewModel with Hilt's ViewModel lookup. BindsModule puts the view model
 * into a String-keyed ViewModel map, and KeyModule adds a String to a set. Both use the same fully
 * qualified class name, and a change to one must be matched in the other.
 */
package gg.fendetro.app.ui.login.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginSelectViewModel_HiltModules {
  private LoginSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.login.main.LoginSelectViewModel")
    public abstract ViewModel binds(LoginSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "gg.fendetro.app.ui.login.main.LoginSelectViewModel";
    }
  }
}
