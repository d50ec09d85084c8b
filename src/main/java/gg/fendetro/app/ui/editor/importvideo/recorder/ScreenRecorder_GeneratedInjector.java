/*
 * Declares the single method through which a component injects dependencies into a ScreenRecorder.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

public interface ScreenRecorder_GeneratedInjector {
  void injectScreenRecorder(ScreenRecorder screenRecorder);
}
