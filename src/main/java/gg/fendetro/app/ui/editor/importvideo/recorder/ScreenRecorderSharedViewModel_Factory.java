/*
 * Builds ScreenRecorderSharedViewModel instances. get asks the stored provider for a
 * RecordingsHandler and passes it to newInstance, which calls the constructor. create wraps a
 * given provider in a new factory. Nothing is cached here, so each get call returns a new view
 * model.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import dagger.internal.Factory;

import gg.fendetro.app.other.RecordingsHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenRecorderSharedViewModel_Factory implements Factory<ScreenRecorderSharedViewModel> {
  private final Provider<RecordingsHandler> recordingsHandlerProvider;

  public ScreenRecorderSharedViewModel_Factory(
      Provider<RecordingsHandler> recordingsHandlerProvider) {
    this.recordingsHandlerProvider = recordingsHandlerProvider;
  }

  @Override
  public ScreenRecorderSharedViewModel get() {
    // The provider is consulted on every call, so the handler is resolved only when a view model
    // is actually built.
    return newInstance(recordingsHandlerProvider.get());
  }

  public static ScreenRecorderSharedViewModel_Factory create(
      Provider<RecordingsHandler> recordingsHandlerProvider) {
    return new ScreenRecorderSharedViewModel_Factory(recordingsHandlerProvider);
  }

  public static ScreenRecorderSharedViewModel newInstance(RecordingsHandler recordingsHandler) {
    // The argument must match the constructor's single RecordingsHandler parameter. Adding a
    // constructor dependency needs a new field and provider here.
    return new ScreenRecorderSharedViewModel(recordingsHandler);
  }
}
