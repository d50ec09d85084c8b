/*
 * Declares the one method that a component implements to fill in a CodeFragment's dependencies.
 */
package gg.fendetro.app.ui.login.code;

public interface CodeFragment_GeneratedInjector {
  void injectCodeFragment(CodeFragment codeFragment);
}
