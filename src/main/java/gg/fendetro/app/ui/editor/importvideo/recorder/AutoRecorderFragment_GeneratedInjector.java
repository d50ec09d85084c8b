/*
 * Declares the hook that a Hilt component implements to inject an AutoRecorderFragment.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

public interface AutoRecorderFragment_GeneratedInjector {
  void injectAutoRecorderFragment(AutoRecorderFragment autoRecorderFragment);
}
