/*
 * Robolectric tests of the video editor flow. They cover choosing a gallery clip, trimming,
 * filters and speed with undo and cancel, rendering with its duration limit, the trim bar's handle
 * bounds, and publishing with an upload that is cancelled. Media reads are faked by describe
 * through ShadowMediaMetadataRetriever, which has to be done for every URI before the app reads
 * it. App internals such as timeline bitmaps, preview filters and composer settings are read by
 * reflection through field. chooseGalleryClip starts the backend and the activity itself, and stop
 * undoes the io scheduler hook and stops the server after each test.
 */
package gg.fendetro.app

import android.Manifest
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.exoplayer2.SimpleExoPlayer
import gg.fendetro.app.TestBackend.waitFor
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.ui.editor.importvideo.ImportOtherFragment
import gg.fendetro.app.ui.editor.importvideo.ImportWrapperFragment
import gg.fendetro.app.ui.editor.main.EditorFragment
import gg.fendetro.app.ui.editor.publish.PublishFragment
import gg.fendetro.app.views.editor.TrimSeekBarView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import gg.fendetro.app.views.editor.TrimSeekBarView.Companion.POSITION
import gg.fendetro.app.views.editor.TrimSeekBarView.Companion.POSITION.LEFT
import gg.fendetro.app.views.editor.TrimSeekBarView.Companion.POSITION.RIGHT
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil

@RunWith(AppTestRunner::class)
class EditVideoTest {
    private val app get() = ApplicationProvider.getApplicationContext<FendetroApp>()
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * The same 320×180 bitmap is served at every registered frame time, and its size matches the
     * width and height that describe registers.
     */
    private val frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888)

    @After
    fun stop() { RxJavaPlugins.setIoSchedulerHandler(null); if (::server.isInitialized) server.stop() }

    /** What a device's media framework reads from the clip: its length, size and frames at [frameTimesUs]. */
    private fun describe(uri: Uri, durationMs: Long, frameTimesUs: List<Long> = listOf(0L)) {
        // The shadow keys its data by this DataSource, so metadata has to be registered for
        // exactly the URI the app will open.
        val source = DataSource.toDataSource(app, uri)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "180")
        frameTimesUs.forEach { ShadowMediaMetadataRetriever.addFrame(source, it, frame) }
    }

    /** Starts signed in as alice with a gallery clip chosen; [button] is "edit" or "next". */
    private fun chooseGalleryClip(button: Int): LocalVideo {
        // The clip is put into the gallery before the backend and activity start, so the gallery
        // list finds it on first load.
        val video = addToGallery("clip1.mp4")
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        TestBackend.signIn(server, "alice")
        // Storage permissions are granted up front so that the gallery opens without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.navigation_video_select_button).performClick()
        waitUntil { activity.findViewById<View>(R.id.import_container).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.other).performClick()
        val gallery = waitFor { current<ImportOtherFragment>().childFragmentManager.fragments.filterIsInstance<ImportWrapperFragment>().firstOrNull { it.view != null } }
        val list = gallery.requireView().findViewById<RecyclerView>(R.id.list)
        // The clip's row is at adapter position 1, and the click waits until that holder is bound.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image).performClick()
        // The bottom bar appears once a clip is selected, and the edit and next buttons are inside
        // it.
        waitUntil { gallery.requireView().findViewById<View>(R.id.llBottomNavigation).visibility == View.VISIBLE }
        // The chosen video is captured first and then the button is pressed, so the caller gets
        // the clip even if the click navigates away.
        return video.also { gallery.requireView().findViewById<View>(button).performClick() }
    }

    private inline fun <reified T : Fragment> current(): T = TestBackend.current(activity, resumed = true)

    /** A private field of the app's object or of a stand-in: what a device shows on screen or writes to the file. */
    private fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { runCatching { it.getDeclaredField(name) }.getOrNull() }.apply { isAccessible = true }.get(this)

    /**
     * isShown is checked at every level, so matching text under a hidden parent does not count.
     */
    private fun shows(view: View, text: String): Boolean = view.isShown && when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        // Each touch uses the view's vertical middle and the current uptime for both its down time
        // and event time; only x varies.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.height / 2f, 0))
    }

    /**
     * The drag is a single move, DOWN at fromX and then MOVE and UP at toX, so the view sees a
     * jump and not a path.
     */
    private fun drag(bar: View, fromX: Float, toX: Float) {
        touch(bar, MotionEvent.ACTION_DOWN, fromX)
        touch(bar, MotionEvent.ACTION_MOVE, toX)
        touch(bar, MotionEvent.ACTION_UP, toX)
    }

    /** Opens effect [row] of the list, moves its slider to [progress] as a finished drag would and presses done. */
    private fun applySlider(editor: View, row: Int, progress: Int, done: Boolean = true) {
        editor.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val slider = editor.findViewById<SeekBar>(R.id.effect_seekbar)
        // Setting progress in code does not call onStopTrackingTouch. The shadow's listener is
        // called directly so that the editor reacts as it would after a user's drag.
        slider.progress = progress
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        if (done) editor.findViewById<View>(R.id.done_button).performClick()
        waitUntil { true }
    }

    private fun previewFilters(editor: View): List<Pair<String, Any?>> {
        // A null glFilter means the preview has no filter, which gives an empty list.
        val group = editor.findViewById<View>(R.id.player).field("glFilter") ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        return (group.field("filters") as List<Any>).map { f ->
            f.javaClass.simpleName to listOf("contrast", "brightness", "saturation").firstNotNullOf { runCatching { f.field(it) }.getOrNull() }
        }
    }

    @Test
    fun job42_editorTrimsFiltersUndoesAndRenders() {
        // The rendered file must later equal this source byte for byte.
        val original = File("stubs/backend/media/clip1.mp4")
        // The timeline asks for 11 frames spread over the 12 s clip (a 768 dp strip of 56 dp high thumbnails).
        val res = ApplicationProvider.getApplicationContext<FendetroApp>().resources
        val stripWidth = res.getDimensionPixelSize(R.dimen.width_per_second_long) * 12
        val thumbWidth = (320f / 180f * res.getDimensionPixelOffset(R.dimen.frames_video_height)).toInt()
        // Thumbnails are 16:9 of the strip height. With 768 dp over thumbnails about 99.6 dp wide,
        // the ceiling is 8, so the floor of 11 wins.
        val frames = maxOf(ceil(stripWidth.toFloat() / thumbWidth).toInt(), 11)
        val video = chooseGalleryClip(R.id.button_edit).let { LocalVideo(Uri.fromFile(File(it.path)), it.path) }
        // Frame times are spaced 12 000 000 / frames µs apart, which is 1 090 909 µs for 11
        // frames. The extra 3 000 µs frame is registered as well.
        describe(video.uri, 12_000, (0 until frames).map { it * (12_000_000L / frames) } + 3_000)
        waitUntil { nav.currentDestination?.id == R.id.navigation_video_edit }
        val fragment = current<EditorFragment>()
        val editor = fragment.requireView()
        val timeline = editor.findViewById<View>(R.id.timeline)
        // The timeline's private bitmap map reaches frames entries once every thumbnail has
        // loaded.
        waitUntil { (timeline.field("mBitmapList") as android.util.LongSparseArray<*>?)?.size() == frames }
        assertEquals("12s", editor.findViewById<TextView>(R.id.endTime).text)

        // Trim: the left handle dragged to a quarter of the bar starts the clip at 3 s; the right one cannot pass it.
        editor.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val trimBar = editor.findViewById<TrimSeekBarView>(R.id.trimBar)
        waitUntil { trimBar.isShown && trimBar.width > 0 }
        // The drag starts at x 1 to catch the left handle and ends 0.75 px past a quarter of the
        // width.
        drag(trimBar, 1f, (trimBar.width + 3) / 4f)
        assertEquals(30L, trimBar.leftValue)
        editor.findViewById<View>(R.id.done_button).performClick()
        // The end time shows the trimmed length: 12 s minus the 3 s start gives 9 s.
        waitUntil { editor.findViewById<TextView>(R.id.endTime).text == "9s" }

        // Contrast 2.0 and speed 2.0 reach the preview; undo takes the speed back.
        applySlider(editor, 2, 18)
        // Only contrast is a preview filter; speed is checked on the player instead.
        assertEquals(listOf("GlContrastFilter" to 2.0f), previewFilters(editor))
        applySlider(editor, 1, 9)
        // The editor's private ExoPlayer is read directly to check its playback speed.
        val player = fragment.field("exoPlayer") as SimpleExoPlayer
        assertEquals(2.0f, player.playbackParameters.speed)
        // Undo takes back only the last step, the speed, and leaves the contrast in the preview.
        editor.findViewById<View>(R.id.undo_button).performClick()
        waitUntil { true }
        assertEquals(1.0f, player.playbackParameters.speed)
        assertEquals(listOf("GlContrastFilter" to 2.0f), previewFilters(editor))
        // A value not confirmed with done leaves the preview as it was.
        applySlider(editor, 3, 15, done = false)
        // The unconfirmed brightness is already in the preview, listed before the contrast.
        assertEquals(listOf("GlBrightnessFilter" to 0.5f, "GlContrastFilter" to 2.0f), previewFilters(editor))
        // Cancel drops the unconfirmed brightness and returns the preview to contrast alone.
        editor.findViewById<View>(R.id.cancel_button).performClick()
        waitUntil { true }
        assertEquals(listOf("GlContrastFilter" to 2.0f), previewFilters(editor))

        // Rendering: a result over 60 s is refused, 60.999 s is accepted and goes on to publishing.
        val movies = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        // Finds the render output as the one file that is new in the movies folder, then registers
        // its duration so that the app's length check reads it.
        fun render(durationMs: Long): File {
            val before = movies.listFiles()!!.toSet()
            editor.findViewById<View>(R.id.publish_button).performClick()
            val output = movies.listFiles()!!.single { it !in before }
            describe(Uri.fromFile(output), durationMs)
            return output
        }
        // 61 000 ms is refused with the duration toast, and the editor stays open.
        render(61_000)
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_duration) }
        assertEquals(R.id.navigation_video_edit, nav.currentDestination?.id)
        // 60 999 ms is accepted, so the limit lies between these two values.
        val output = render(60_999)
        waitUntil { nav.currentDestination?.id == R.id.navigation_video_publish }
        assertEquals(output.path, nav.currentBackStackEntry!!.arguments!!.getParcelable<LocalVideo>("video")!!.path)
        assertArrayEquals(original.readBytes(), output.readBytes())
        // The composer that produced the file holds the trim, time scale and filter as they were
        // applied.
        val composer = fragment.field("editor")!!.field("builder")!!
        // The trim runs from 3 000 ms to the clip's full 12 000 ms.
        assertEquals(3_000L to 12_000L, composer.field("trimStartMs") to composer.field("trimEndMs"))
        // The time scale is 1 because the speed change was undone.
        assertEquals(1f, composer.field("timeScale"))
        @Suppress("UNCHECKED_CAST")
        val filters = composer.field("filter")!!.field("filters") as List<Any>
        // Only the confirmed contrast filter reaches the output.
        assertEquals(listOf(2.0f), filters.map { it.field("contrast") })
    }

    @Test
    fun trimHandlesStayInsideTheBarAndApart() {
        val bar = TrimSeekBarView(app)
        bar.max = 120
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        // The bar is laid out at 1000×50 px with max 120, so one unit is about 8.3 px.
        bar.layout(0, 0, 1000, 50)
        android.widget.FrameLayout(app).addView(bar)
        bar.leftValue = 0
        bar.rightValue = 120
        val seen = ArrayList<Pair<POSITION, Long>>()
        bar.setOnTrimSeekBarListener(object : TrimSeekBarView.OnTrimSeekBarListener {
            override fun onSeekStart(position: POSITION, value: Long) {}
            override fun onSeek(position: POSITION, value: Long) {}
            override fun onSeekEnd(position: POSITION, value: Long) { seen += position to value }
        })
        // The left handle dragged past the right one stops before it, and back to the start it reads 0.
        drag(bar, 1f, 2000f)
        assertTrue(bar.leftValue in 1 until bar.rightValue)
        // The drag starts one unit right of the left value, for example x 508 for a value of 60,
        // so that it grabs the left handle and not the right.
        drag(bar, (bar.leftValue + 1) * 1000f / 120, -50f)
        // The right handle dragged past the left one stops after it, and back to the end it reads max.
        drag(bar, 999f, -50f)
        assertTrue(bar.rightValue in 1 until 120)
        // The drag starts one pixel left of the right handle's value position so that the grab
        // hits it.
        drag(bar, bar.rightValue * 1000f / 120 - 1, 5000f)
        // Only onSeekEnd is recorded, so there is one entry per drag and four in all.
        assertEquals(listOf(LEFT, LEFT, RIGHT, RIGHT), seen.map { it.first })
        // seen[1] and seen[3] are the ends of the second drag of each handle, the ones that went
        // back to the bar's ends.
        assertEquals(listOf(0L, 120L), listOf(seen[1].second, seen[3].second))
        assertEquals(listOf(0L, 120L), listOf(bar.leftValue, bar.rightValue))
    }

    @Test
    fun job43_publishUploadsPreviewAndVideoThenShowsThePostOnTheProfile() {
        // The next button skips the editor and goes straight to publishing.
        val video = chooseGalleryClip(R.id.button_next)
        describe(video.uri, 12_000)
        waitUntil { nav.currentDestination?.id == R.id.navigation_video_publish }
        val publish = current<PublishFragment>().requireView()
        val games = publish.findViewById<RecyclerView>(R.id.list)
        // The list holds the two example games plus Other, and all three rows must be laid out.
        waitUntil { games.adapter!!.itemCount == 3 && games.childCount == 3 }
        assertTrue(shows(games, "Starfall") && shows(games, "Kartway") && shows(games, "Other"))
        val save = publish.findViewById<View>(R.id.save_button)
        // Publishing needs a game and a title.
        publish.findViewById<EditText>(R.id.title_input).setText("Clutch round")
        // A title alone does not enable saving; a game must be picked too.
        assertFalse(save.isEnabled)
        (0 until 3).map { games.getChildAt(it) }.single { shows(it, "Other") }.performClick()
        assertTrue(save.isEnabled)
        publish.findViewById<EditText>(R.id.caption_input).setText("From my gallery")

        // Cancelled while uploading: nothing is published.
        fun uploadedVideos() = server.snapshot { media.values.count { it.ext == "mp4" && it.bytes != null } }
        val videosBefore = uploadedVideos()
        // The cancelled upload runs on to its end on the io threads; it is counted so that the next
        // save comes after it, as a user's would.
        val running = AtomicInteger()
        val pool = Executors.newCachedThreadPool()
        RxJavaPlugins.setIoSchedulerHandler {
            // The counter goes up when a task is handed over, before the pool runs it, so a queued
            // task already counts as running.
            Schedulers.from { task -> running.incrementAndGet(); pool.execute { try { task.run() } finally { running.decrementAndGet() } } }
        }
        server.snapshot {
            // The server answers nothing until the cancel is in.
            save.performClick()
            val progress = ShadowDialog.getLatestDialog() as ProgressDialog
            progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            waitUntil { !progress.isShowing }
        }
        // Only after every io task has finished is the default scheduler restored and the server
        // checked.
        waitUntil { running.get() == 0 }
        RxJavaPlugins.setIoSchedulerHandler(null)
        // The cancelled upload still stores its video, but no post with the title is created.
        assertEquals(videosBefore + 1, uploadedVideos())
        assertNull(server.snapshot { posts.values.firstOrNull { it.title == "Clutch round" } })

        save.performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_profile }
        val post = server.snapshot { posts.values.single { it.title == "Clutch round" } }
        assertEquals(server.userByNickname("alice")!!.uuid, post.userUuid)
        // Picking Other sends an empty game uuid, and the caption becomes the post's text.
        assertEquals("" to "From my gallery", post.gameUuid to post.text)
        assertArrayEquals(File(video.path).readBytes(), server.snapshot { media[post.video]!!.bytes })
        // The preview is uploaded as well and must not be empty.
        assertTrue(server.snapshot { media[post.preview]!!.bytes!!.isNotEmpty() })
        waitUntil { shows(activity.findViewById(R.id.nav_host_fragment), "Clutch round") }
    }
}

