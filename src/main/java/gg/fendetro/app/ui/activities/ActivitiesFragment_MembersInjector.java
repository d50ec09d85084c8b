/*
 * Assigns two fields on an ActivitiesFragment that has already been created: a Function0<Long>
 * time source and a UserRepository. injectMembers pulls one value from each provider and hands it
 * to the matching static setter, which writes the field directly.
 */
package gg.fendetro.app.ui.activities;

import dagger.MembersInjector;

import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ActivitiesFragment_MembersInjector implements MembersInjector<ActivitiesFragment> {
  // Supplies a no-argument function that returns a Long, not a Long value. The fragment therefore
  // holds the function itself, and each invocation of it can yield a different number.
  private final Provider<Function0<Long>> timeProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ActivitiesFragment_MembersInjector(Provider<Function0<Long>> timeProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.timeProvider = timeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<ActivitiesFragment> create(Provider<Function0<Long>> timeProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ActivitiesFragment_MembersInjector(timeProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivitiesFragment instance) {
    // The time source is injected before the repository. Both are set after the fragment exists,
    // so neither is available during its construction.
    injectTimeProvider(instance, timeProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectTimeProvider(ActivitiesFragment instance, Function0<Long> timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectUserRepository(ActivitiesFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
