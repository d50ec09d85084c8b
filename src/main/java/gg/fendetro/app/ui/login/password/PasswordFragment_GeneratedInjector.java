/*
 * Declares the callback that fills a PasswordFragment with injected members.
 */
package gg.fendetro.app.ui.login.password;

public interface PasswordFragment_GeneratedInjector {
  void injectPasswordFragment(PasswordFragment passwordFragment);
}
