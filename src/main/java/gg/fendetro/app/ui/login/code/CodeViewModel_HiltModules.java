/*
 * Registers CodeViewModel by its class name. BindsModule binds the view model into a map of
 * ViewModel under that string, and KeyModule adds the same string to a set of keys.
 */
package gg.fendetro.app.ui.login.code;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CodeViewModel_HiltModules {
  private CodeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.login.code.CodeViewModel")
    public abstract ViewModel binds(CodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on binds, or the key set and the map will disagree.
      return "gg.fendetro.app.ui.login.code.CodeViewModel";
    }
  }
}
