/*
 * Serves the FollowersViewModel key as a Factory<String>. create() returns one shared instance
 * held by a holder class, and get() delegates to provide(), which calls KeyModule.provide().
 */
package gg.fendetro.app.ui.followers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FollowersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws if KeyModule.provide() returns null, so the set never receives a null key.
    return Preconditions.checkNotNullFromProvides(FollowersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FollowersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
