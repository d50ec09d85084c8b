/*
 * Supplies GamesViewModel's key string through the Factory interface. create returns one shared
 * instance, built lazily by the holder class on first use. Both get and provide return KeyModule's
 * string after checkNotNullFromProvides, which throws if that string is null.
 */
package gg.fendetro.app.ui.gamesfeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GamesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GamesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GamesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GamesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GamesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
