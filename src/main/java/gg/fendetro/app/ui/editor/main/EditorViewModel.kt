/*
 * Declares an editor view model that has no fields or methods of its own.
 */
package gg.fendetro.app.ui.editor.main

import androidx.lifecycle.ViewModel

class EditorViewModel : ViewModel()
