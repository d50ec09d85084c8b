/*
 * Declares the one method that a component implements to fill in a HomeFragment's dependencies.
 */
package gg.fendetro.app.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
