/*
 * Starts a screen recording through three gates in order: the microphone permission, the storage
 * permissions, then the screen-capture consent screen. When a gate cannot pass yet, the request
 * waits in pendingRecord and the current UserInteractionsDelegate is asked to prompt the user. The
 * host forwards results to tryHandlePermissionResult or tryHandleActivityResult, which run the
 * gates again on the waiting record. Once all gates pass, a countdown coroutine runs and then
 * RecordingService is started by intent. stopRecording either cancels that countdown or sends the
 * service a stop intent. Progress is published through recordingState, and the shared fields
 * change under the instance lock.
 */
package gg.fendetro.app.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.qualifiers.ApplicationContext

import gg.fendetro.app.RecordingService
import gg.fendetro.app.screen_recording.AudioSource
import gg.fendetro.app.screen_recording.Game
import gg.fendetro.app.screen_recording.RecordingType
import gg.fendetro.app.utils.div

import java.io.File
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class RecordingsHandler @Inject constructor(
    @ApplicationContext private val appContext: Context
) {

    private companion object {
        /**
         * Gives the countdown states 3, 2 and 1, one second apart, so the service starts about
         * three seconds after the gates pass.
         */
        const val COUNT_DOWN_SECONDS = 3
        const val READ_EXTERNAL_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE"
        const val RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO"
        /**
         * These codes are how the two tryHandle methods recognise their own results, so they must
         * not clash with codes the host uses elsewhere.
         */
        const val REQUEST_CODE_RECORD_AUDIO_PERMISSION = 100
        const val REQUEST_CODE_SCREEN_CAST = 101
        const val REQUEST_CODE_STORAGE_PERMISSION = 102
        const val WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"
    }

    object Errors {
        class StorageAccessDenied : Exception("Storage access denied")
        class StorageAccessDeniedPermanently : Exception("Storage access denied permanently")
        class AudioRecordingDenied : Exception("Audio recording denied")
        class AudioRecordingDeniedPermanently : Exception("Audio recording denied permanently")
    }

    /**
     * When no delegate is set, a gate's prompt is silently skipped, but the record still waits in
     * pendingRecord.
     */
    interface UserInteractionsDelegate {
        fun requestPermissions(permission: List<String>, requestCode: Int)
        fun startActivityForResult(intent: Intent, requestCode: Int)
        fun shouldShowRequestPermissionRationale(permission: String): Boolean
    }

    /**
     * screenCastResultData stays null until the consent screen returns RESULT_OK, and
     * checkScreencastAvailable tests exactly that field.
     */
    private data class PendingRecord(
        val screenWidth: Int,
        val screenHeight: Int,
        val screenDensity: Int,
        val recordingType: RecordingType,
        val audioSource: AudioSource,
        val screenCastResultData: Intent?,
        val autoCutGame: Game
    )

    private var userInteractionsDelegate : UserInteractionsDelegate? = null
    /**
     * Non-null only while a gate waits for the user; a null value makes later results do nothing.
     */
    private var pendingRecord : PendingRecord? = null
    /**
     * Non-null while a countdown is running; stopRecording uses this to tell a countdown apart
     * from a started recording.
     */
    private var countDownJob : Job? = null

    /**
     * True on API 29 (Android 10) and later, where capturing other apps' playback audio is
     * available.
     */
    val systemSoundRecordingSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * postValue lets the countdown coroutine post from any thread; values arrive on the main
     * thread, and quick posts may merge into the last one.
     */
    private val _recordingState = MutableLiveData<RecordingState>(RecordingState.StoppedState)
    val recordingState : LiveData<RecordingState> get() = _recordingState

    fun setUserInteractionsDelegate(delegate: UserInteractionsDelegate) {
        synchronized(this) {
            userInteractionsDelegate = delegate
        }
    }

    /**
     * Clears the delegate only if it is still the current one, so a screen going away cannot
     * remove a newer screen's delegate.
     */
    fun removeUserInteractionsDelegate(delegateToRemove: UserInteractionsDelegate) {
        synchronized(this) {
            if (userInteractionsDelegate == delegateToRemove) {
                userInteractionsDelegate = null
            }
        }
    }

    /**
     * Returns false for codes this class does not own, so the caller can handle them; its own
     * codes always return true. For example, a mic denial where the delegate reports no rationale
     * becomes AudioRecordingDeniedPermanently.
     */
    fun tryHandlePermissionResult(requestCode: Int): Boolean {
        if (requestCode != REQUEST_CODE_RECORD_AUDIO_PERMISSION && requestCode != REQUEST_CODE_STORAGE_PERMISSION)
            return false
        synchronized(this) {
            // The request may already have been dropped by stopRecording or a new start, so the
            // result is taken without any action.
            val record = pendingRecord ?: return true

            when (requestCode) {
                REQUEST_CODE_RECORD_AUDIO_PERMISSION -> {
                    // Any source that needs the microphone grant ends in an error here when it is
                    // missing; otherwise the gate chain is re-run.
                    if (record.audioSource != AudioSource.None && !havePermission(RECORD_AUDIO_PERMISSION)) {
                        // Counts as permanent only when the permission is missing and the delegate
                        // answers false; with no delegate set, the ordinary denial error is
                        // reported.
                        if (isPermissionDeniedPermanently(RECORD_AUDIO_PERMISSION))
                            onRecordingError(Errors.AudioRecordingDeniedPermanently())
                        else
                            onRecordingError(Errors.AudioRecordingDenied())
                        return true
                    }
                    // Runs every gate again from the start, so storage and screen-capture consent
                    // are still checked afterwards.
                    startRecordingInternal(record, true)
                }
                REQUEST_CODE_STORAGE_PERMISSION -> {
                    // A missing read permission or a missing write permission is enough to count
                    // as a denial.
                    if (!havePermission(READ_EXTERNAL_STORAGE_PERMISSION) || !havePermission(WRITE_EXTERNAL_STORAGE_PERMISSION)) {
                        if (isPermissionDeniedPermanently(READ_EXTERNAL_STORAGE_PERMISSION) || isPermissionDeniedPermanently(WRITE_EXTERNAL_STORAGE_PERMISSION))
                            onRecordingError(Errors.StorageAccessDeniedPermanently())
                        else
                            onRecordingError(Errors.StorageAccessDenied())
                        return true
                    }
                    startRecordingInternal(record, true)
                }
            }
        }
        return true
    }

    fun tryHandleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // A null data Intent is left to the caller; a result code other than RESULT_OK is taken,
        // with no error, and the record keeps waiting.
        if (requestCode != REQUEST_CODE_SCREEN_CAST || data == null)
            return false
        synchronized(this) {
            if (resultCode == Activity.RESULT_OK)
                pendingRecord?.let {
                    pendingRecord = it.copy(screenCastResultData = data)
                    // The new copy is stored first so that the gates see the consent data and the
                    // screen-capture gate passes.
                    startRecordingInternal(pendingRecord!!, true)
                }
        }
        return true
    }

    fun startRecording(windowManager: WindowManager, recordingType: RecordingType, audioSource: AudioSource, autoCutGame: Game) {
        synchronized(this) {
            // Drops any request still waiting from an earlier start, so its late results are
            // ignored.
            pendingRecord = null
            val metrics = DisplayMetrics()
            // getRealMetrics reports the full display, including system bars, so the capture size
            // matches the whole screen.
            windowManager.defaultDisplay.getRealMetrics(metrics)
            val record = PendingRecord(
                screenWidth = metrics.widthPixels,
                screenHeight = metrics.heightPixels,
                screenDensity = metrics.densityDpi,
                recordingType = recordingType,
                audioSource = audioSource,
                screenCastResultData = null,
                autoCutGame = autoCutGame
            )
            startRecordingInternal(record, true)
        }
    }

    fun stopRecording() {
        synchronized(this) {
            pendingRecord = null
            countDownJob?.let {
                // cancel if count down waiting
                it.cancel()
                countDownJob = null
                // The service was never started during the countdown, so Stopped is published here
                // directly.
                onRecordingStopped()
                return
            }
            val recordingServiceIntent = RecordingService.stopRecordingIntent(appContext)
            // From API 26 (Android 8), starting a service while the app may be in the background
            // requires startForegroundService.
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O)
                appContext.startForegroundService(recordingServiceIntent)
            else
                appContext.startService(recordingServiceIntent)
        }
    }

    fun onRecordingStarted(recordingType: RecordingType, audioSource: AudioSource) {
        _recordingState.postValue(RecordingState.RunningState(recordingType, audioSource, Date()))
    }

    fun onRecordingStopped() {
        _recordingState.postValue(RecordingState.StoppedState)
    }

    fun onRecordingError(exception: Exception) {
        _recordingState.postValue(RecordingState.ErrorState(exception))
    }

    fun resetErrorState() {
        _recordingState.postValue(RecordingState.StoppedState)
    }

    /**
     * Returns the Fendetro folder under the public Pictures directory, or null when external
     * storage is not mounted.
     */
    val recordingsDirectory: File? get() {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (Environment.getExternalStorageState(path) != Environment.MEDIA_MOUNTED)
            return null
        return path / "Fendetro"
    }

    /**
     * With countDownNeeded true, a countdown runs and this method then calls itself with false.
     * That second call checks all the gates again, since grants can change during the countdown,
     * and only then starts the service.
     */
    private fun startRecordingInternal(record: PendingRecord, countDownNeeded: Boolean) {
        synchronized(this) {
            // cancel if count down waiting
            countDownJob?.cancel()
            countDownJob = null

            if (!checkAudioAvailable(record))
                return
            if (!checkStorageAvailable(record))
                return
            if (!checkScreencastAvailable(record))
                return

            if (countDownNeeded) {
                // GlobalScope ties the coroutine to no lifecycle; only stopRecording or another
                // start cancels it.
                countDownJob = GlobalScope.launch {
                    for (n in COUNT_DOWN_SECONDS downTo 1) {
                        _recordingState.postValue(RecordingState.CountDownState(n))
                        delay(1000)
                    }
                    // Runs on a coroutine thread and takes the lock again there; the gates it
                    // checks first make sure screenCastResultData is not null below.
                    startRecordingInternal(record, false)
                }
            } else {
                // Cleared before the service starts, so a late permission or activity result
                // cannot start it again.
                pendingRecord = null
                val recordingServiceIntent = RecordingService.startRecordingIntent(
                    appContext,
                    record.screenCastResultData!!,
                    record.screenDensity,
                    record.screenWidth,
                    record.screenHeight,
                    record.recordingType,
                    record.audioSource,
                    record.autoCutGame
                )
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O)
                    appContext.startForegroundService(recordingServiceIntent)
                else
                    appContext.startService(recordingServiceIntent)
            }
        }
    }

    private fun checkAudioAvailable(record: PendingRecord): Boolean {
        // AudioSource.None needs no microphone permission; every other source does.
        if (record.audioSource != AudioSource.None && !havePermission(RECORD_AUDIO_PERMISSION)) {
            pendingRecord = record
            userInteractionsDelegate?.requestPermissions(listOf(RECORD_AUDIO_PERMISSION), REQUEST_CODE_RECORD_AUDIO_PERMISSION)
            return false
        }
        return true
    }

    private fun checkStorageAvailable(record: PendingRecord): Boolean {
        val canRead = havePermission(READ_EXTERNAL_STORAGE_PERMISSION)
        val canWrite = havePermission(WRITE_EXTERNAL_STORAGE_PERMISSION)
        if (!canRead || !canWrite) {
            val missing = mutableListOf<String>()
            if (!canRead) missing.add(READ_EXTERNAL_STORAGE_PERMISSION)
            // Only the storage permissions that are missing are requested.
            if (!canWrite) missing.add(WRITE_EXTERNAL_STORAGE_PERMISSION)
            pendingRecord = record
            userInteractionsDelegate?.requestPermissions(missing, REQUEST_CODE_STORAGE_PERMISSION)
            return false
        }
        return true
    }

    private fun checkScreencastAvailable(record: PendingRecord): Boolean {
        if (record.screenCastResultData == null) {
            pendingRecord = record
            val mediaProjectionManager = appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // Opens the system consent screen; its answer comes back through
            // tryHandleActivityResult with REQUEST_CODE_SCREEN_CAST.
            userInteractionsDelegate?.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAST)
            return false
        }
        return true
    }

    private fun havePermission(permission: String) =
        appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    private fun isPermissionDeniedPermanently(permission: String) =
        !havePermission(permission) && userInteractionsDelegate?.shouldShowRequestPermissionRationale(permission) == false
}
