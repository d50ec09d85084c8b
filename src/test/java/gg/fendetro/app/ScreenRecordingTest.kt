package gg.fendetro.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaCodec
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.screen_recording.ClipsAutoCutter
import gg.fendetro.app.screen_recording.FrameProcessor
import gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderFragment
import gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderFragment
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorder
import java.io.File
import java.time.Duration
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ScreenRecordingTest {
    private val app get() = ApplicationProvider.getApplicationContext<FendetroApp>()

    @Test
    fun job39_manualRecordingRunsTheServiceAndStopsIntoAFile() {
        val activity = openRecorder()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        activity.findViewById<View>(R.id.manual_tab).performClick()
        val service = startRecording(activity, page<ManualRecorderFragment>(activity))
        val timer = page<ManualRecorderFragment>(activity).requireView().findViewById<TextView>(R.id.timer)
        assertTrue(timer.text.toString(), timer.isShown && Regex("00:00:0\\d").matches(timer.text))
        // While it runs, other destinations lead back to the recorder, and back does nothing.
        nav.navigate(R.id.navigation_profile)
        waitUntil { nav.currentDestination?.id == R.id.navigation_import_recorder }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_import_recorder, nav.currentDestination?.id)
        // The recorder came back on the manual page, which still shows the recording.
        val manual = page<ManualRecorderFragment>(activity)
        assertTrue(manual.requireView().findViewById<View>(R.id.stop_recording).isShown)

        val screen = Screen(activity, service)
        val start = System.nanoTime() / 1000
        screen.frame(byteArrayOf(1, 2, 3), start, MediaCodec.BUFFER_FLAG_KEY_FRAME)
        screen.frame(byteArrayOf(4, 5), start + 33_000, 0)
        stopRecording(activity, manual, service, screen)
        val files = activity.recordingsHandler.recordingsDirectory!!.listFiles()!!.filter { it.isFile }
        assertEquals(1, files.size)
        assertTrue(files[0].name, Regex("capture_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.mp4").matches(files[0].name))
        assertEquals(listOf<Byte>(1, 2, 3, 4, 5), files[0].readBytes().filter { it != 0.toByte() }) // the rest is the silence
        // The recorder moves on to the recordings.
        assertEquals(app.getString(R.string.recorder_clips), activity.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun job40_automaticRecordingCutsAClipAroundARecognisedMoment() {
        val activity = openRecorder()
        val auto = page<AutoRecorderFragment>(activity)
        auto.requireView().findViewById<View>(R.id.game_fortnite).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val service = startRecording(activity, auto)
        val screen = Screen(activity, service)
        // Text as ML Kit would read it from box 0 (the centre of the screen) of the keyframe at 8 s.
        val reader = screen.readTextWith { keyframe, box -> if (keyframe == 8 && box == 0) recognized("YOU ELIMINATED") else recognized() }
        val start = System.nanoTime() / 1000
        for (second in 0..20) screen.frame(byteArrayOf(second.toByte()), start + second * 1_000_000L, MediaCodec.BUFFER_FLAG_KEY_FRAME)
        val cuts = File(activity.recordingsHandler.recordingsDirectory, "Auto Cuts")
        waitUntil { cuts.listFiles()?.isNotEmpty() == true }
        stopRecording(activity, auto, service, screen)
        assertEquals(21 * 2, reader.size) // every keyframe, both of the game's boxes
        val clip = cuts.listFiles()!!.single()
        assertTrue(clip.name, Regex("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.mp4").matches(clip.name))
        // From 6 s before the moment (8 s) to 5 s after the frame that follows it (9 s).
        assertEquals((2..14).map { it.toByte() }, clip.readBytes().filter { it != 0.toByte() })
    }

    @Test
    fun frameProcessorCropsAndFiltersByTheGamesBoxes() {
        val processor = app.assets.open("auto_cutter_info/call_of_duty.json").use { FrameProcessor(it, videoWidth = 1000, videoHeight = 1000) }
        assertEquals(2, processor.numberOfBoundingBoxes)
        val orange = Color.rgb(200, 150, 100) // red < 1.5 x green: filtered out
        val red = Color.rgb(200, 100, 100) // red >= 1.5 x green and blue: kept
        val frame = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).apply { eraseColor(orange) }
        frame.setPixel(300, 320, red)
        frame.setPixel(299, 320, red)
        // Box 0: centre (0.5, 0.62 from the bottom), half-size (0.2, 0.06) -> x 300..699, y 320..439, red filter.
        val box0 = processor.preprocessFrame(0, frame)
        assertEquals(400 to 120, box0.width to box0.height)
        assertEquals(red, box0.getPixel(0, 0))
        assertEquals(Color.BLACK, box0.getPixel(1, 0))
        // Box 1: centre (0.5, 0.4), half-size (0.25, 0.05) -> x 250..749, y 550..649, no filter.
        val box1 = processor.preprocessFrame(1, frame)
        assertEquals(500 to 100, box1.width to box1.height)
        assertEquals(orange, box1.getPixel(0, 0))
        assertThrows(IllegalArgumentException::class.java) { processor.preprocessFrame(2, frame) }
        // A box as large as the frame still gives a bitmap of its own.
        val whole = FrameProcessor(
            """{"bounding_boxes":[{"center_x":0.5,"center_y":0.5,"delta_x":0.5,"delta_y":0.5,
                "color_filter":{"channel":"red","other_channels_multiplier":1.5},"phrases":[],"words":[]}]}""".byteInputStream(), 1000, 1000
        ).preprocessFrame(0, frame)
        assertNotSame(frame, whole)
        assertEquals(Color.BLACK, whole.getPixel(0, 0))
        assertEquals(orange, frame.getPixel(0, 0)) // the caller's frame stays as it was
    }

    @Test
    fun frameProcessorMatchesPhrasesBeforeWordsWithinTheEditLimit() {
        val processor = app.assets.open("auto_cutter_info/fortnite.json").use { FrameProcessor(it, 1000, 1000) }
        // Box 0: phrases "you eliminated", "you knocked"; words "eliminated", "knocked".
        fun info(vararg lines: String) = processor.getFrameInfo(0, recognized(*lines))
        // Digits and spaces around the line are dropped, case is ignored.
        assertEquals(FrameProcessor.TextDifference("you eliminated", "you eliminated", 0, 5), info("12 YOU ELIMINATED 3").foundPhrase)
        // 14 letters allow 5 edits; two misread letters still match.
        assertEquals(2, info("you e1iminatd").foundPhrase!!.difference)
        // No phrase within reach: a single word of the line matches, and only then.
        val word = info("storm eliminated bob")
        assertEquals(null, word.foundPhrase)
        assertEquals(FrameProcessor.TextDifference("eliminated", "eliminated", 0, 4), word.foundWord)
        // 7 letters allow 2 edits (0.4 x 7, truncated): 3 are too many.
        assertTrue(info("knoked").isInteresting)
        assertFalse(info("knxxxed").isInteresting)
        assertEquals(FrameProcessor.FrameInfo(false, null, null), info("123", "storm closing"))
        // The first line in reading order that matches wins.
        assertEquals("you knocked", info("hello", "you knocked", "you eliminated").foundPhrase!!.target)
    }

    /** Signed in as alice, from the start to the recorder screen by the centre button and "screen record". */
    private fun openRecorder(): MainActivity {
        val server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        TestBackend.signIn(server, "alice")
        // A device with its shared storage mounted, and sound that is silence: each read waits a little and gives 4 zero bytes.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(10)
                buffer.put(ByteArray(4))
                return 4
            }
        })
        // The system's audio service accepts the capture of other apps' sound (Robolectric's refuses every audio policy).
        val audioService = AudioManager::class.java.getDeclaredMethod("getService").apply { isAccessible = true }.invoke(null)
        val audioServiceClass = Class.forName("android.media.IAudioService")
        AudioManager::class.java.getDeclaredField("sService").apply { isAccessible = true }
            .set(null, Proxy.newProxyInstance(audioServiceClass.classLoader, arrayOf(audioServiceClass)) { _, method, args ->
                if (method.name == "registerAudioPolicy") "capture" else method.invoke(audioService, *(args ?: emptyArray()))
            })
        ShadowEnvironment.setExternalStorageState(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Environment.MEDIA_MOUNTED
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        activity.findViewById<View>(R.id.navigation_video_select_button).performClick()
        activity.findViewById<View>(R.id.screen_record).performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_import_recorder }
        return activity
    }

    private inline fun <reified T : Fragment> page(activity: MainActivity): T {
        val recorder = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ScreenRecorder>().single()
        var page: T? = null
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the pager scrolls to the page frame by frame
            page = recorder.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            page?.isResumed == true
        }
        // The recordings page asks for storage as soon as it is built; the user answers first.
        answerRequests(activity)
        return page!!
    }

    /** Start, the grants, the 3-2-1 countdown, then the service the app started, run as the system would. */
    private fun startRecording(activity: MainActivity, page: Fragment): ServiceController<RecordingService> {
        page.requireView().findViewById<View>(R.id.start_recording).performClick()
        val consent = answerRequests(activity)!!
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, screenCaptureGrant())
        val countdown = page.requireView().findViewById<TextView>(R.id.countdown)
        waitUntil { countdown.isShown }
        assertEquals("3", countdown.text.toString())
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        val service = Robolectric.buildService(RecordingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitUntil { activity.recordingsHandler.recordingState.value is RecordingState.RunningState }
        assertTrue(page.requireView().findViewById<View>(R.id.stop_recording).isShown)
        return service
    }

    private fun stopRecording(activity: MainActivity, page: Fragment, service: ServiceController<RecordingService>, screen: Screen) {
        page.requireView().findViewById<View>(R.id.stop_recording).performClick()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        screen.end()
        waitUntil { activity.recordingsHandler.recordingState.value is RecordingState.StoppedState }
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.start_recording_container).visibility)
    }

    /**
     * Plays the user at the system's screens: grants each permission request the app makes and, once the
     * app asks for screen capture, returns that request (null when nothing is asked).
     */
    private fun answerRequests(activity: Activity): ShadowActivity.IntentForResult? {
        val shadowActivity = shadowOf(activity)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val request = shadowActivity.nextStartedActivityForResult ?: return null
            if (request.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") return request
            val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(app).grantPermissions(*names)
            shadowActivity.receiveResult(
                request.intent, Activity.RESULT_OK,
                Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size))
            )
        }
    }

    /** What the system's screen-capture consent returns: the projection token the service turns into a MediaProjection. */
    private fun screenCaptureGrant(): Intent {
        val binder = Binder()
        val projection = Proxy.newProxyInstance(IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, _ ->
            when {
                method.name == "asBinder" -> binder
                method.returnType == Boolean::class.javaPrimitiveType -> method.name.startsWith("can") || method.name == "isValid"
                method.returnType == Int::class.javaPrimitiveType -> 0
                method.returnType == Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        } as IMediaProjection
        binder.attachInterface(projection, "android.media.projection.IMediaProjection")
        return Intent().putExtras(Bundle().apply { putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder) })
    }

    /**
     * The device's screen under Robolectric. The encoder's input surface has no producer here (and
     * createInputSurface gives none), so the surface is the app's own window and the frames are queued by the test,
     * already encoded (the shadow codec passes bytes through); at the stop it gives the end of stream that
     * signalEndOfInputStream gives on a device.
     */
    private class Screen(activity: Activity, service: ServiceController<RecordingService>) {
        private val recording = field(service.get(), "recording")!!
        private val codec = field(recording, "videoEncoder") as MediaCodec
        private var lastTimeUs = 0L

        init {
            field(recording, "inputSurface", activity.window.decorView.viewRootImpl.mSurface)
        }

        fun frame(bytes: ByteArray, timeUs: Long, flags: Int) {
            val index = codec.dequeueInputBuffer(-1)
            codec.getInputBuffer(index)!!.put(bytes)
            codec.queueInputBuffer(index, 0, bytes.size, timeUs, flags)
            lastTimeUs = timeUs
        }

        fun end() = frame(ByteArray(0), lastTimeUs + 1, MediaCodec.BUFFER_FLAG_END_OF_STREAM)

        /**
         * ML Kit's recognizer has no model under Robolectric: the auto cutter's one reads [answer] for each box of each
         * keyframe instead. Returns what it was asked, as (keyframe, box) pairs.
         */
        fun readTextWith(answer: (keyframe: Int, box: Int) -> Text): List<Pair<Int, Int>> {
            waitUntil { field(recording, "processor") != null }
            val cutter = field(recording, "processor") as ClipsAutoCutter
            val boxes = (field(cutter, "frameProcessor") as FrameProcessor).numberOfBoundingBoxes
            val asked = mutableListOf<Pair<Int, Int>>()
            field(cutter, "textRecognizer", Proxy.newProxyInstance(TextRecognizer::class.java.classLoader, arrayOf(TextRecognizer::class.java)) { _, method, _ ->
                when (method.name) {
                    "process" -> synchronized(asked) {
                        val question = asked.size / boxes to asked.size % boxes
                        asked += question
                        Tasks.forResult(answer(question.first, question.second))
                    }
                    else -> if (method.returnType == Int::class.javaPrimitiveType) 0 else null
                }
            })
            return asked
        }

        companion object {
            fun field(owner: Any, name: String, value: Any? = Unit): Any? =
                owner.javaClass.getDeclaredField(name).run {
                    isAccessible = true
                    if (value !== Unit) set(owner, value)
                    get(owner)
                }
        }
    }

    /** Text as ML Kit's recognizer returns it: one block, one line per string, words split on spaces. */
    private fun recognized(vararg lines: String): Text = Text(
        lines.joinToString("\n"),
        listOf(
            Text.TextBlock(lines.joinToString("\n"), Rect(), emptyList<Any>(), "und", null, lines.map { line ->
                Text.Line(line, Rect(), emptyList<Any>(), "und", null, line.split(" ").map { word ->
                    Text.Element(word, Rect(), emptyList<Any>(), "und", null, 0f, 1f, emptyList<Any>())
                }, 0f, 1f)
            })
        )
    )
}
