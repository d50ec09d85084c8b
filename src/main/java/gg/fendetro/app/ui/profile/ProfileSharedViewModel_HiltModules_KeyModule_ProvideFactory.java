/*
 * Exposes the key string from KeyModule as a Factory of String. create always returns one shared
 * instance, which is held in a nested class and created when that class is first loaded.
 */
package gg.fendetro.app.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The not-null check throws a NullPointerException if the module returns null. The module
    // returns a constant string, so the check never fires with this code.
    return Preconditions.checkNotNullFromProvides(ProfileSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
