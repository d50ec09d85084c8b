/*
 * Declares the single hook through which a RecordingService receives its injected members.
 */
package gg.fendetro.app;

/**
 * Injected in gg.fendetro.app.RecordingService.
 */
public interface RecordingService_GeneratedInjector {
  void injectRecordingService(RecordingService recordingService);
}
