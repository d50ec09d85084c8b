/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>: create() hands out one shared instance,
 * and its get() returns the ScreenRecorderViewModel name key.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenRecorderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScreenRecorderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method yields null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(ScreenRecorderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built only when this holder class is first loaded, which happens on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final ScreenRecorderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScreenRecorderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
