/*
 * Registers SearchViewModel for Hilt. KeyModule adds its fully qualified class name to a set of
 * strings, and BindsModule binds the view model as a ViewModel in a map under that same string, so
 * the two literals must stay equal.
 */
package gg.fendetro.app.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "gg.fendetro.app.ui.search.SearchViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }
}
