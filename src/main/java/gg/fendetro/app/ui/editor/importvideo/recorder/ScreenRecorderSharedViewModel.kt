/*
 * Holds the recorder tab selection and the delete-video flag that several recorder screens share.
 * The first tab comes from the handler's current recording state, and later changes arrive through
 * onTabSelected or the recording-state observer. A second observer watches selectedTab and
 * recomputes canDeleteVideo from the flags that each tab reports through onCanDeleteVideoChanged.
 * Both observers are added with observeForever in init, so onCleared must remove them.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.screen_recording.RecordingType
import java.util.EnumMap
import javax.inject.Inject

class ScreenRecorderSharedViewModel @Inject constructor(
    private val recordingsHandler: RecordingsHandler
) : ViewModel() {

    val defaultTab: ScreenRecorderTab = ScreenRecorderTab.Automatic

    /**
     * A running Full recording opens on Manual and a running AutoCut recording opens on Automatic;
     * any other state, or no value yet, gives defaultTab.
     */
    private val _selectedTab = MutableLiveData(run {
        val value = recordingsHandler.recordingState.value
        var tab = defaultTab
        if (value is RecordingState.RunningState) {
            when (value.recordingType) {
                RecordingType.Full -> tab = ScreenRecorderTab.Manual
                RecordingType.AutoCut -> tab = ScreenRecorderTab.Automatic
            }
        }
        tab
    })
    val selectedTab: LiveData<ScreenRecorderTab> = _selectedTab.distinctUntilChanged()

    // Switches to the recordings tab once after a running recording stops
    private var recordingStopHandled = true
    private val recordingStateObserver = Observer<RecordingState> { state ->
        when (state) {
            is RecordingState.RunningState -> recordingStopHandled = false
            is RecordingState.StoppedState -> {
                if (!recordingStopHandled) {
                    recordingStopHandled = true
                    _selectedTab.postValue(ScreenRecorderTab.Recordings)
                }
            }
            else -> recordingStopHandled = true
        }
    }

    private val _canDeleteVideo = MutableLiveData<Boolean>()
    val canDeleteVideo: LiveData<Boolean> = _canDeleteVideo.distinctUntilChanged()
    /**
     * A tab that has never reported a flag counts as false.
     */
    private val canDeleteVideoTabs = EnumMap<ScreenRecorderTab, Boolean>(ScreenRecorderTab::class.java)

    private val selectedTabObserver = Observer<ScreenRecorderTab> {
        updateVideoDeletionState()
    }

    init {
        recordingsHandler.recordingState.observeForever(recordingStateObserver)
        selectedTab.observeForever(selectedTabObserver)
    }

    override fun onCleared() {
        recordingsHandler.recordingState.removeObserver(recordingStateObserver)
        selectedTab.removeObserver(selectedTabObserver)
        super.onCleared()
    }

    fun onTabSelected(tab: ScreenRecorderTab) {
        // postValue applies the change later on the main thread, so selectedTab.value still holds
        // the old tab right after this call.
        _selectedTab.postValue(tab)
    }

    fun onCanDeleteVideoChanged(
        tab: ScreenRecorderTab,
        value: Boolean
    ) {
        canDeleteVideoTabs[tab] = value
        updateVideoDeletionState()
    }

    private fun updateVideoDeletionState() {
        // For example, if Manual reported true and Recordings never reported, selecting Recordings
        // posts false; with no selected tab the result is also false.
        _canDeleteVideo.postValue(
            selectedTab.value?.let { canDeleteVideoTabs[it] } ?: false
        )
    }
}
