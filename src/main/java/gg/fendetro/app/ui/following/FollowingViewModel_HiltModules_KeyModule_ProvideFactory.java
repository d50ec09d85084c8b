/*
 * Supplies the String key from FollowingViewModel_HiltModules.KeyModule as a Dagger Factory; get()
 * and the static provide() read it anew on each call, and create() returns one shared instance.
 */
package gg.fendetro.app.ui.following;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FollowingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FollowingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws NullPointerException if KeyModule returns null.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FollowingViewModel_HiltModules.KeyModule.provide());
  }

  // Creates INSTANCE lazily, on the first create() call.
  private static final class InstanceHolder {
    private static final FollowingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
