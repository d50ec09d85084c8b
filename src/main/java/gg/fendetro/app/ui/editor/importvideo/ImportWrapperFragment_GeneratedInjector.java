/*
 * Declares the hook that a Hilt component implements to inject an ImportWrapperFragment.
 */
package gg.fendetro.app.ui.editor.importvideo;

public interface ImportWrapperFragment_GeneratedInjector {
  void injectImportWrapperFragment(ImportWrapperFragment importWrapperFragment);
}
