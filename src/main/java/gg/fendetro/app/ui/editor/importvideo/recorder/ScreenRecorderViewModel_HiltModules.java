/*
 * Registers ScreenRecorderViewModel with Hilt under its fully qualified class name. BindsModule
 * puts the instance into a String-keyed ViewModel map, and KeyModule adds the same name to a
 * String set.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScreenRecorderViewModel_HiltModules {
  private ScreenRecorderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderViewModel")
    public abstract ViewModel binds(ScreenRecorderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is kept identical to the @StringKey in BindsModule so that the set entry and the map
      // entry name the same view model.
      return "gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderViewModel";
    }
  }
}
