/*
 * Dagger factory for AutoRecorderViewModel's key string. get and provide return KeyModule's string
 * after a non-null check, and create always gives back the same holder-owned instance.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutoRecorderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AutoRecorderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would make this throw NullPointerException instead of adding
    // null to the set.
    return Preconditions.checkNotNullFromProvides(AutoRecorderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AutoRecorderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutoRecorderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
