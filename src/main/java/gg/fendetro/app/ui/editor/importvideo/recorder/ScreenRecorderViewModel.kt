/*
 * Tells the recorder screen whether the user may switch tabs or go back.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.other.RecordingsHandler
import javax.inject.Inject

class ScreenRecorderViewModel @Inject constructor(recordingsHandler: RecordingsHandler) : ViewModel() {
    /**
     * Both are false during a countdown or a running recording and true in any other state, and
     * repeated equal values are dropped; canGoBack is the same LiveData instance.
     */
    val canSwitchTabs: LiveData<Boolean> = Transformations.map(recordingsHandler.recordingState) { it !is RecordingState.RunningState && it !is RecordingState.CountDownState }.distinctUntilChanged()
    val canGoBack: LiveData<Boolean> = canSwitchTabs
}
