/*
 * Declares the hook that a Hilt component implements to inject a LocalClipsFragment.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

public interface LocalClipsFragment_GeneratedInjector {
  void injectLocalClipsFragment(LocalClipsFragment localClipsFragment);
}
