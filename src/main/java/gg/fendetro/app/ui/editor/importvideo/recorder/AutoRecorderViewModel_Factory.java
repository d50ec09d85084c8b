/*
 * Builds AutoRecorderViewModel instances. Each get call takes a RecordingsHandler from the stored
 * provider and hands it to newInstance, which invokes the constructor. No view model is cached
 * between calls.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import dagger.internal.Factory;

import gg.fendetro.app.other.RecordingsHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoRecorderViewModel_Factory implements Factory<AutoRecorderViewModel> {
  private final Provider<RecordingsHandler> recordingsHandlerProvider;

  public AutoRecorderViewModel_Factory(Provider<RecordingsHandler> recordingsHandlerProvider) {
    this.recordingsHandlerProvider = recordingsHandlerProvider;
  }

  @Override
  public AutoRecorderViewModel get() {
    // The handler is requested at call time, not when the factory is created, so it is resolved
    // only when a view model is needed.
    return newInstance(recordingsHandlerProvider.get());
  }

  public static AutoRecorderViewModel_Factory create(
      Provider<RecordingsHandler> recordingsHandlerProvider) {
    return new AutoRecorderViewModel_Factory(recordingsHandlerProvider);
  }

  public static AutoRecorderViewModel newInstance(RecordingsHandler recordingsHandler) {
    return new AutoRecorderViewModel(recordingsHandler);
  }
}
