/*
 * Registers WebViewModel with Hilt. KeyModule puts the class-name string into a multibound string
 * set, and BindsModule uses that same string as the map key under which WebViewModel is bound as a
 * ViewModel. Renaming or moving the class means updating both strings to its new fully qualified
 * name.
 */
package gg.fendetro.app.ui.editor.importvideo;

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
public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * The private constructor keeps the module from being instantiated, since it has only a static
     * method.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RestrictTo")
    public static String provide() {
      return "gg.fendetro.app.ui.editor.importvideo.WebViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.editor.importvideo.WebViewModel")
    public abstract ViewModel binds(WebViewModel vm);
  }
}
