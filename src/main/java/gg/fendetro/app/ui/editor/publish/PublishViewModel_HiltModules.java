/*
 * Registers PublishViewModel with Hilt by its fully qualified name. BindsModule maps that name to
 * the instance in a ViewModel map, and KeyModule adds the same name to a String set.
 */
package gg.fendetro.app.ui.editor.publish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PublishViewModel_HiltModules {
  private PublishViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.editor.publish.PublishViewModel")
    public abstract ViewModel binds(PublishViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is kept identical to the @StringKey above so that both entries refer to the same view
      // model.
      return "gg.fendetro.app.ui.editor.publish.PublishViewModel";
    }
  }
}
