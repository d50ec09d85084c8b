/*
 * Supplies a Kotlin Function0 returning Long for injection by calling
 * TimeModule.provideTimeProvider. Consumers call the function to read a value rather than
 * receiving a fixed number. A null function from the module is rejected by Dagger's null check.
 */
package gg.fendetro.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeModule_ProvideTimeProviderFactory implements Factory<Function0<Long>> {
  private final TimeModule module;

  public TimeModule_ProvideTimeProviderFactory(TimeModule module) {
    this.module = module;
  }

  @Override
  public Function0<Long> get() {
    return provideTimeProvider(module);
  }

  public static TimeModule_ProvideTimeProviderFactory create(TimeModule module) {
    return new TimeModule_ProvideTimeProviderFactory(module);
  }

  public static Function0<Long> provideTimeProvider(TimeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }
}
