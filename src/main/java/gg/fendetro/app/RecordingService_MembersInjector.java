/*
 * Sets the recordingsHandler field of a RecordingService from a Dagger provider. injectMembers
 * asks the stored provider for a value on every call and passes it to the static
 * injectRecordingsHandler. That method assigns the field directly and can also be called on its
 * own.
 */
package gg.fendetro.app;

import dagger.MembersInjector;

import gg.fendetro.app.other.RecordingsHandler;

import javax.inject.Provider;

public final class RecordingService_MembersInjector implements MembersInjector<RecordingService> {
  private final Provider<RecordingsHandler> recordingsHandlerProvider;

  public RecordingService_MembersInjector(Provider<RecordingsHandler> recordingsHandlerProvider) {
    this.recordingsHandlerProvider = recordingsHandlerProvider;
  }

  public static MembersInjector<RecordingService> create(
      Provider<RecordingsHandler> recordingsHandlerProvider) {
    return new RecordingService_MembersInjector(recordingsHandlerProvider);
  }

  @Override
  public void injectMembers(RecordingService instance) {
    injectRecordingsHandler(instance, recordingsHandlerProvider.get());
  }

  public static void injectRecordingsHandler(RecordingService instance,
      RecordingsHandler recordingsHandler) {
    instance.recordingsHandler = recordingsHandler;
  }
}
