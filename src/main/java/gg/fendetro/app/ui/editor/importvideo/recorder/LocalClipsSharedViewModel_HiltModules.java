/*
 * Registers LocalClipsSharedViewModel with Hilt. KeyModule adds the class-name string to a
 * multibound set, and BindsModule binds the view model as a ViewModel under that same string key.
 * Both literals must equal the class's fully qualified name, so moving or renaming the class
 * requires changing both.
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
public final class LocalClipsSharedViewModel_HiltModules {
  private LocalClipsSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The result goes into a set, so this key appears only once even if it is contributed more
     * than once.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("RestrictTo")
    public static String provide() {
      return "gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsSharedViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsSharedViewModel")
    public abstract ViewModel binds(LocalClipsSharedViewModel vm);
  }
}
