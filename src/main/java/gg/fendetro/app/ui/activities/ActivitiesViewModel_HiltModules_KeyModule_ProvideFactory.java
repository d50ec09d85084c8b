/*
 * Exposes the ActivitiesViewModel key string as a Dagger Factory. create returns one shared
 * instance kept in a nested holder class. get delegates to provide, which calls KeyModule.provide
 * and throws if the result is null.
 */
package gg.fendetro.app.ui.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivitiesViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized only when INSTANCE is first read, so the single instance is
  // created lazily. JVM class initialization makes that creation thread safe.
  private static final class InstanceHolder {
    private static final ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
