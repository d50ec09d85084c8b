/*
 * Registers PostViewModel twice under the same fully qualified name. BindsModule puts it into a
 * string-keyed map of ViewModel bindings, and KeyModule adds that name to a set of strings. The
 * two strings must stay identical so that a name from the set finds the binding in the map.
 */
package gg.fendetro.app.ui.post;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PostViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.post.PostViewModel")
    public abstract ViewModel binds(PostViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "gg.fendetro.app.ui.post.PostViewModel";
    }
  }

  private PostViewModel_HiltModules() {
  }
}
