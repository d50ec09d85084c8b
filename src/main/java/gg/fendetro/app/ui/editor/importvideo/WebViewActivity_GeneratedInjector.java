/*
 * Declares the hook that a Hilt component implements to inject a WebViewActivity.
 */
package gg.fendetro.app.ui.editor.importvideo;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
