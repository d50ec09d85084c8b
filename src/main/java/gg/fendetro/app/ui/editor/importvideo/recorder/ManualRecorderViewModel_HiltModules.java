/*
 * Registers ManualRecorderViewModel with Hilt. KeyModule adds its fully qualified class name to a
 * multibound string set, and BindsModule maps that same string to the view model, typed as
 * ViewModel. The two literals must stay identical to each other and to the class name.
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
public final class ManualRecorderViewModel_HiltModules {
  private ManualRecorderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * The private constructor prevents instances, since only the static provide method is used.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RestrictTo")
    public static String provide() {
      return "gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderViewModel")
    public abstract ViewModel binds(ManualRecorderViewModel vm);
  }
}
