/*
 * Builds ActivitiesViewModel instances from a Context, a UserRepository and a Function0<Long> time
 * source. On each call, get resolves every provider once, in that order, and passes the results by
 * position to newInstance, which calls the constructor. No instance is kept, so each get yields a
 * new view model.
 */
package gg.fendetro.app.ui.activities;

import android.content.Context;

import dagger.internal.Factory;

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
public final class ActivitiesViewModel_Factory implements Factory<ActivitiesViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Function0<Long>> timeProvider;

  public ActivitiesViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Function0<Long>> timeProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public ActivitiesViewModel get() {
    // The argument order must track the constructor's parameter order. The third argument is the
    // time function itself, not a precomputed Long.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), timeProvider.get());
  }

  public static ActivitiesViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Function0<Long>> timeProvider) {
    return new ActivitiesViewModel_Factory(contextProvider, userRepositoryProvider, timeProvider);
  }

  public static ActivitiesViewModel newInstance(Context context, UserRepository userRepository,
      Function0<Long> timeProvider) {
    return new ActivitiesViewModel(context, userRepository, timeProvider);
  }
}
