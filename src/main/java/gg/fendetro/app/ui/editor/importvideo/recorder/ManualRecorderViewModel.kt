/*
 * Thin view model between ManualRecorderFragment and RecordingsHandler. It exposes the handler's
 * recording state and forwards activity results, permission results and start or stop requests. It
 * registers the fragment's UserInteractionsDelegate with the handler on creation and unregisters
 * it in onCleared. Every recording it starts is of type Full with a fixed auto-cut game.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import android.content.Intent
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.screen_recording.AudioSource
import gg.fendetro.app.screen_recording.Game
import gg.fendetro.app.screen_recording.RecordingType
import javax.inject.Inject

class ManualRecorderViewModel @Inject constructor(
    private val recordingsHandler: RecordingsHandler,
) : ViewModel() {
    /**
     * Kept so that onCleared can remove the same instance it registered.
     */
    private var userInteractionsDelegate: RecordingsHandler.UserInteractionsDelegate? = null

    /**
     * Read from the handler on every access; the view model keeps no copy of the state.
     */
    val recordingState: LiveData<RecordingState>
        get() = recordingsHandler.recordingState

    fun onFragmentCreated(userInteractionsDelegate: RecordingsHandler.UserInteractionsDelegate) {
        // A later call replaces the stored delegate with the new one and also registers that one.
        this.userInteractionsDelegate = userInteractionsDelegate.also {
            recordingsHandler.setUserInteractionsDelegate(userInteractionsDelegate)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        recordingsHandler.tryHandleActivityResult(requestCode, resultCode, data)
    }

    fun onPermissionResult(requestCode: Int) {
        recordingsHandler.tryHandlePermissionResult(requestCode)
    }

    fun startRecording(windowManager: WindowManager, audioSource: AudioSource) {
        recordingsHandler.startRecording(
            windowManager = windowManager,
            recordingType = RecordingType.Full,
            audioSource = audioSource,
            autoCutGame = Game.CallOfDuty,
        )
    }

    fun stopRecording() {
        recordingsHandler.stopRecording()
    }

    /**
     * Decides whether the fragment asks for system audio or none.
     */
    fun isSystemSoundRecordingSupported(): Boolean =
        recordingsHandler.systemSoundRecordingSupported

    override fun onCleared() {
        // Unregisters the delegate so the handler no longer calls back into the fragment after
        // this view model is gone.
        userInteractionsDelegate?.let {
            recordingsHandler.removeUserInteractionsDelegate(it)
        }
        userInteractionsDelegate = null

        super.onCleared()
    }
}
