/*
 * Supplies GamesFeedViewModel's key string through the Factory interface. create returns one
 * shared instance, built lazily by the holder class the first time it is used. Both get and
 * provide return KeyModule's string after checkNotNullFromProvides, which throws if that string is
 * null.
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
public final class GamesFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GamesFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GamesFeedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GamesFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GamesFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
