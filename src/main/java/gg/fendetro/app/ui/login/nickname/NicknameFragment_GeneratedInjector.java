/*
 * Declares the callback that fills a NicknameFragment with injected members.
 */
package gg.fendetro.app.ui.login.nickname;

public interface NicknameFragment_GeneratedInjector {
  void injectNicknameFragment(NicknameFragment nicknameFragment);
}
