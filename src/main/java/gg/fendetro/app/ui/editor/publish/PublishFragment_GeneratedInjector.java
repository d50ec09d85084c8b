/*
 * Declares the single method through which a component injects dependencies into a
 * PublishFragment.
 */
package gg.fendetro.app.ui.editor.publish;

public interface PublishFragment_GeneratedInjector {
  void injectPublishFragment(PublishFragment publishFragment);
}
