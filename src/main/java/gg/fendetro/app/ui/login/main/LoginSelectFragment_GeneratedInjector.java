/*
 * Declares the callback that fills a LoginSelectFragment with injected members.
 */
package gg.fendetro.app.ui.login.main;

public interface LoginSelectFragment_GeneratedInjector {
  void injectLoginSelectFragment(LoginSelectFragment loginSelectFragment);
}
