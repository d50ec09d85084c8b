/*
 * Registers ImportViewModel with Hilt through two Dagger modules. KeyModule adds a class-name
 * string to a multibound set, and BindsModule maps the same string to the view model, typed as
 * ViewModel. Both keys must stay identical to each other and to the class's fully qualified name.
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
public final class ImportViewModel_HiltModules {
  private ImportViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RestrictTo")
    public static String provide() {
      return "gg.fendetro.app.ui.editor.importvideo.ImportViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.editor.importvideo.ImportViewModel")
    public abstract ViewModel binds(ImportViewModel vm);
  }
}
