/*
 * Registers AutoRecorderViewModel with Hilt. KeyModule contributes its fully qualified class name
 * to a set of strings, and BindsModule binds the view model as a ViewModel in a map under that
 * same string. The two literals must match each other and the real class name.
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
public final class AutoRecorderViewModel_HiltModules {
  private AutoRecorderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * The private constructor blocks instantiation because the module exposes only a static
     * provider.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RestrictTo")
    public static String provide() {
      return "gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderViewModel")
    public abstract ViewModel binds(AutoRecorderViewModel vm);
  }
}
