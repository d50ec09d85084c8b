/*
 * Declares the method a component calls to inject a SearchFragment's fields.
 */
package gg.fendetro.app.ui.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
