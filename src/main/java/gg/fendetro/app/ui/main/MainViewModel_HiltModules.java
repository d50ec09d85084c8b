/*
 * Registers MainViewModel with Hilt's ViewModel lookup. BindsModule puts the view model into a
 * String-keyed ViewModel map, and KeyModule adds a String to a set. Both use the same fully
 * qualified class name, which must stay identical in the two places.
 */
package gg.fendetro.app.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "gg.fendetro.app.ui.main.MainViewModel";
    }
  }
}
