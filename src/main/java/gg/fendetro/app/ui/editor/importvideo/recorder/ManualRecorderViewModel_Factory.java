/*
 * Builds ManualRecorderViewModel instances. Each get call pulls a RecordingsHandler from the
 * stored provider and passes it to newInstance, which calls the constructor. Nothing is cached, so
 * each call returns a new view model.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import dagger.internal.Factory;

import gg.fendetro.app.other.RecordingsHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManualRecorderViewModel_Factory implements Factory<ManualRecorderViewModel> {
  private final Provider<RecordingsHandler> recordingsHandlerProvider;

  public ManualRecorderViewModel_Factory(Provider<RecordingsHandler> recordingsHandlerProvider) {
    this.recordingsHandlerProvider = recordingsHandlerProvider;
  }

  @Override
  public ManualRecorderViewModel get() {
    // The handler is looked up at call time rather than held, so it is resolved only when a view
    // model is requested.
    return newInstance(recordingsHandlerProvider.get());
  }

  public static ManualRecorderViewModel_Factory create(
      Provider<RecordingsHandler> recordingsHandlerProvider) {
    return new ManualRecorderViewModel_Factory(recordingsHandlerProvider);
  }

  public static ManualRecorderViewModel newInstance(RecordingsHandler recordingsHandler) {
    return new ManualRecorderViewModel(recordingsHandler);
  }
}
