/*
 * Registers NicknameViewModel with Hilt's ViewModel lookup. BindsModule puts the view model into a
 * String-keyed ViewModel map, and KeyModule adds a String to a set. Both use the same fully
 * qualified class name, which must stay identical in the two places.
 */
package gg.fendetro.app.ui.login.nickname;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NicknameViewModel_HiltModules {
  private NicknameViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.login.nickname.NicknameViewModel")
    public abstract ViewModel binds(NicknameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "gg.fendetro.app.ui.login.nickname.NicknameViewModel";
    }
  }
}
