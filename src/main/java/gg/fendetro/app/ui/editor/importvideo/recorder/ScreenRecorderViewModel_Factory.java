/*
 * Builds ScreenRecorderViewModel objects for Dagger: get() asks the stored provider for a
 * RecordingsHandler on every call and passes it to newInstance, which calls the constructor
 * directly.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import dagger.internal.Factory;

import gg.fendetro.app.other.RecordingsHandler;

import javax.inject.Provider;

public final class ScreenRecorderViewModel_Factory implements Factory<ScreenRecorderViewModel> {
  /**
   * This is read on each get(), so every view model receives whatever object the provider returns
   * at that moment.
   */
  private final Provider<RecordingsHandler> recordingsHandlerProvider;

  public ScreenRecorderViewModel_Factory(Provider<RecordingsHandler> recordingsHandlerProvider) {
    this.recordingsHandlerProvider = recordingsHandlerProvider;
  }

  @Override
  public ScreenRecorderViewModel get() {
    return newInstance(recordingsHandlerProvider.get());
  }

  public static ScreenRecorderViewModel_Factory create(
      Provider<RecordingsHandler> recordingsHandlerProvider) {
    return new ScreenRecorderViewModel_Factory(recordingsHandlerProvider);
  }

  /**
   * A caller that already holds a RecordingsHandler can use this to build the view model without a
   * factory or provider.
   */
  public static ScreenRecorderViewModel newInstance(RecordingsHandler recordingsHandler) {
    return new ScreenRecorderViewModel(recordingsHandler);
  }
}
