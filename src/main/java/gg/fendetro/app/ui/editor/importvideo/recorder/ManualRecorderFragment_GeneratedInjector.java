/*
 * Declares the hook that a Hilt component implements to inject a ManualRecorderFragment.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

public interface ManualRecorderFragment_GeneratedInjector {
  void injectManualRecorderFragment(ManualRecorderFragment manualRecorderFragment);
}
