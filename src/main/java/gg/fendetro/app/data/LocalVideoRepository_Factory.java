/*
 * Builds LocalVideoRepository objects for Dagger from a Context, an Api and a RecordingsHandler.
 * get pulls one value from each of the three stored providers and passes them to newInstance,
 * which calls the constructor, so every get call yields a new repository. newInstance can be
 * called directly with values already at hand.
 */
package gg.fendetro.app.data;

import android.content.Context;

import dagger.internal.Factory;

import gg.fendetro.app.network.Api;
import gg.fendetro.app.other.RecordingsHandler;

import javax.inject.Provider;

public final class LocalVideoRepository_Factory implements Factory<LocalVideoRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Api> apiProvider;

  private final Provider<RecordingsHandler> recordingsHandlerProvider;

  public LocalVideoRepository_Factory(Provider<Context> contextProvider,
      Provider<Api> apiProvider, Provider<RecordingsHandler> recordingsHandlerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.recordingsHandlerProvider = recordingsHandlerProvider;
  }

  @Override
  public LocalVideoRepository get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked.
    return newInstance(contextProvider.get(), apiProvider.get(), recordingsHandlerProvider.get());
  }

  public static LocalVideoRepository_Factory create(Provider<Context> contextProvider,
      Provider<Api> apiProvider, Provider<RecordingsHandler> recordingsHandlerProvider) {
    return new LocalVideoRepository_Factory(contextProvider, apiProvider, recordingsHandlerProvider);
  }

  public static LocalVideoRepository newInstance(Context context, Api api,
      RecordingsHandler recordingsHandler) {
    return new LocalVideoRepository(context, api, recordingsHandler);
  }
}
