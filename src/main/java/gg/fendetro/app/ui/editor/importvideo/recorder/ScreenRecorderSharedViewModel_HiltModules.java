/*
 * Registers ScreenRecorderSharedViewModel with Hilt. KeyModule contributes its fully qualified
 * class name to a multibound string set, and BindsModule binds the view model as a ViewModel under
 * the same string. Both strings must keep matching the class's real name, so any rename or move
 * must update both.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ScreenRecorderSharedViewModel_HiltModules {
  private ScreenRecorderSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * The private constructor keeps the module uninstantiable, since it has only a static method.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RestrictTo")
    public static String provide() {
      return "gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderSharedViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderSharedViewModel")
    public abstract ViewModel binds(ScreenRecorderSharedViewModel vm);
  }
}
