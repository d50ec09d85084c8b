/*
 * Dagger factory for ManualRecorderViewModel's key string. get and provide return KeyModule's
 * value after a non-null check, and create always returns the one holder-owned instance.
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
public final class ManualRecorderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManualRecorderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ManualRecorderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManualRecorderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualRecorderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
