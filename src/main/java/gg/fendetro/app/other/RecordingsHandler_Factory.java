/*
 * Creates RecordingsHandler objects from an application Context obtained through the injected
 * provider. get asks the provider on every call and constructs a new handler; this factory caches
 * nothing.
 */
package gg.fendetro.app.other;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RecordingsHandler_Factory implements Factory<RecordingsHandler> {
  private final Provider<Context> appContextProvider;

  public RecordingsHandler_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RecordingsHandler get() {
    return newInstance(appContextProvider.get());
  }

  public static RecordingsHandler_Factory create(Provider<Context> appContextProvider) {
    return new RecordingsHandler_Factory(appContextProvider);
  }

  // Lets callers build a handler from a Context they already hold, without going through a
  // Provider.
  public static RecordingsHandler newInstance(Context appContext) {
    return new RecordingsHandler(appContext);
  }
}
