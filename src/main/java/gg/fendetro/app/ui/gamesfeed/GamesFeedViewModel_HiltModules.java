/*
 * Registers GamesFeedViewModel under its fully qualified class name as a string key. BindsModule
 * adds the view model into a map of ViewModel keyed by that string, and KeyModule adds the same
 * string into a set of strings. The two literals must stay identical for an entry in the set to
 * match a key in the map.
 */
package gg.fendetro.app.ui.gamesfeed;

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
public final class GamesFeedViewModel_HiltModules {
  private GamesFeedViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.gamesfeed.GamesFeedViewModel")
    public abstract ViewModel binds(GamesFeedViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds character for character.
      return "gg.fendetro.app.ui.gamesfeed.GamesFeedViewModel";
    }
  }
}
