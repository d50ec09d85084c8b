/*
 * Declares the hook that a Hilt component implements to inject an ImportAuthSocialNetworkFragment.
 */
package gg.fendetro.app.ui.editor.importvideo;

public interface ImportAuthSocialNetworkFragment_GeneratedInjector {
  void injectImportAuthSocialNetworkFragment(
      ImportAuthSocialNetworkFragment importAuthSocialNetworkFragment);
}
