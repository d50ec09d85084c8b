/*
 * Declares the method a component implements to inject a DesktopAuthDialog's fields.
 */
package gg.fendetro.app.ui.desktop_auth;

public interface DesktopAuthDialog_GeneratedInjector {
  void injectDesktopAuthDialog(DesktopAuthDialog desktopAuthDialog);
}
