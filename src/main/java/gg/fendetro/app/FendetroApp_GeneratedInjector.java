/*
 * Declares the inject method that SingletonC implements to fill FendetroApp's fields.
 */
package gg.fendetro.app;

public interface FendetroApp_GeneratedInjector {
  void injectFendetroApp(FendetroApp fendetroApp);
}
