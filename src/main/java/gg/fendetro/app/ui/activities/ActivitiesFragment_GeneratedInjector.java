/*
 * Declares the method a component exposes to inject an ActivitiesFragment's fields.
 */
package gg.fendetro.app.ui.activities;

public interface ActivitiesFragment_GeneratedInjector {
  void injectActivitiesFragment(ActivitiesFragment activitiesFragment);
}
