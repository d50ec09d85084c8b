/*
 * Closed set of screen-recording states: stopped, running with its type, audio source and start
 * time, counting down with the seconds left, or failed with an exception.
 */
package gg.fendetro.app.other

import gg.fendetro.app.screen_recording.AudioSource
import gg.fendetro.app.screen_recording.RecordingType
import java.util.Date

sealed interface RecordingState {
    object StoppedState: RecordingState

    data class RunningState(
        val recordingType: RecordingType,
        val audioSource: AudioSource,
        val launchTime: Date
    ): RecordingState


    data class CountDownState(
        val remainingSeconds: Int
    ): RecordingState

    data class ErrorState(
        val error: Exception
    ): RecordingState
}
