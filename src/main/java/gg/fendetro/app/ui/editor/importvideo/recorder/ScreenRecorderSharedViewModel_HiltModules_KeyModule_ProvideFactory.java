/*
 * Supplies ScreenRecorderSharedViewModel's key string to Dagger. get delegates to provide, which
 * checks that KeyModule's string is non-null, and create returns a single instance kept in a
 * nested holder class.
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
public final class ScreenRecorderSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScreenRecorderSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScreenRecorderSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized by the JVM on first access, so this single instance is built
     * once, when create is first called.
     */
    private static final ScreenRecorderSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScreenRecorderSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
