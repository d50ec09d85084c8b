/*
 * Provides LocalClipsSharedViewModel's key string to Dagger. get calls provide, which wraps
 * KeyModule.provide in a non-null check, and create returns a single instance held in a lazily
 * loaded nested class.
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
public final class LocalClipsSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocalClipsSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocalClipsSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM's class initialization creates this object on the first call to create and never
     * again.
     */
    private static final LocalClipsSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalClipsSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
