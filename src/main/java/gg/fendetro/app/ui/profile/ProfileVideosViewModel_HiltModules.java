/*
 * Binds ProfileVideosViewModel as a ViewModel in a map keyed by its fully qualified class name and
 * adds that same name to a set of strings. The annotation key and the string returned by provide
 * must match exactly for the two entries to line up.
 */
package gg.fendetro.app.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileVideosViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.profile.ProfileVideosViewModel")
    public abstract ViewModel binds(ProfileVideosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "gg.fendetro.app.ui.profile.ProfileVideosViewModel";
    }
  }

  private ProfileVideosViewModel_HiltModules() {
  }
}
