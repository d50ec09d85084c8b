/*
 * Exposes the DesktopAuthViewModel key string as a Dagger Factory. create always returns the one
 * shared instance from the holder. get delegates to provide, which calls KeyModule.provide and
 * throws if the result is null.
 */
package gg.fendetro.app.ui.desktop_auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesktopAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DesktopAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DesktopAuthViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized on the first read of INSTANCE, so the single instance is
  // created lazily. JVM class initialization makes that creation thread safe.
  private static final class InstanceHolder {
    private static final DesktopAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesktopAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
