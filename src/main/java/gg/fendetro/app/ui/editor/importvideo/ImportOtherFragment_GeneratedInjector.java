/*
 * Declares the hook that a Hilt component implements to inject an ImportOtherFragment.
 */
package gg.fendetro.app.ui.editor.importvideo;

public interface ImportOtherFragment_GeneratedInjector {
  void injectImportOtherFragment(ImportOtherFragment importOtherFragment);
}
