/*
 * Supplies the String key from PublishViewModel_HiltModules.KeyModule as a Dagger Factory; get()
 * and the static provide() read it anew on each call, and create() returns one shared instance.
 */
package gg.fendetro.app.ui.editor.publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PublishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PublishViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws NullPointerException if KeyModule returns null.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PublishViewModel_HiltModules.KeyModule.provide());
  }

  // Creates INSTANCE lazily, on the first create() call.
  private static final class InstanceHolder {
    private static final PublishViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublishViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
