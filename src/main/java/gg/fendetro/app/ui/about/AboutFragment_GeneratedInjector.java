/*
 * Declares the hook a component uses to fill an AboutFragment's fields.
 */
package gg.fendetro.app.ui.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
