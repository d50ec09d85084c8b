/*
 * Exposes recording controls for the auto-cut screen recorder by passing each call on to the
 * injected RecordingsHandler, and keeps the selected game index itself. The delegate given to
 * onFragmentCreated is stored so that onCleared can unregister that same instance from the
 * handler.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import android.content.Intent
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.screen_recording.AudioSource
import gg.fendetro.app.screen_recording.Game
import gg.fendetro.app.screen_recording.RecordingType
import javax.inject.Inject

class AutoRecorderViewModel @Inject constructor(
    private val recordingsHandler: RecordingsHandler,
) : ViewModel() {

    /**
     * Kept only so onCleared can give the same instance back to removeUserInteractionsDelegate; it
     * is null until onFragmentCreated runs and again after clearing.
     */
    private var userInteractionsDelegate: RecordingsHandler.UserInteractionsDelegate? = null

    private val _selectedGameIndex = MutableLiveData(0)
    /**
     * Emits only when the index differs from the last one emitted, so posting 0 while 0 is current
     * notifies no observer.
     */
    val selectedGameIndex: LiveData<Int> = _selectedGameIndex.distinctUntilChanged()

    val recordingState: LiveData<RecordingState>
        get() = recordingsHandler.recordingState

    fun onFragmentCreated(userInteractionsDelegate: RecordingsHandler.UserInteractionsDelegate) {
        this.userInteractionsDelegate = userInteractionsDelegate
        recordingsHandler.setUserInteractionsDelegate(userInteractionsDelegate)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        recordingsHandler.tryHandleActivityResult(requestCode, resultCode, data)
    }

    fun onPermissionResult(requestCode: Int) {
        recordingsHandler.tryHandlePermissionResult(requestCode)
    }

    fun startRecording(windowManager: WindowManager, audioSource: AudioSource, game: Game) {
        // The recording type is always AutoCut here; callers choose only the audio source and the
        // game.
        recordingsHandler.startRecording(windowManager, RecordingType.AutoCut, audioSource, game)
    }

    fun stopRecording() {
        recordingsHandler.stopRecording()
    }

    fun isSystemSoundRecordingSupported(): Boolean = recordingsHandler.systemSoundRecordingSupported

    fun onSelectedGameChanged(gameIndex: Int) {
        // postValue delivers later on the main thread, so several calls made before then leave
        // only the last index.
        _selectedGameIndex.postValue(gameIndex)
    }

    override fun onCleared() {
        // Unregisters the delegate saved by onFragmentCreated, and is skipped if none was ever
        // set.
        userInteractionsDelegate?.let { recordingsHandler.removeUserInteractionsDelegate(it) }
        userInteractionsDelegate = null
        super.onCleared()
    }
}
