/*
 * Builds SimpleStorage objects for Dagger from an Android Context and a Kotlin Function0 that
 * returns a Long. get takes one value from each stored provider and passes both to newInstance,
 * which calls the constructor.
 */
package gg.fendetro.app.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class SimpleStorage_Factory implements Factory<SimpleStorage> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the function itself rather than a number; this factory passes it on without ever
   * invoking it.
   */
  private final Provider<Function0<Long>> timeProvider;

  public SimpleStorage_Factory(Provider<Context> contextProvider,
      Provider<Function0<Long>> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public SimpleStorage get() {
    return newInstance(contextProvider.get(), timeProvider.get());
  }

  public static SimpleStorage_Factory create(Provider<Context> contextProvider,
      Provider<Function0<Long>> timeProvider) {
    return new SimpleStorage_Factory(contextProvider, timeProvider);
  }

  public static SimpleStorage newInstance(Context context, Function0<Long> time) {
    return new SimpleStorage(context, time);
  }
}
