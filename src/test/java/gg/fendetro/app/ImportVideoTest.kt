/*
 * Runs the app's video-import screens under Robolectric against a local test backend and checks
 * that each import route ends on the publish screen with the expected video or list state. Each
 * test calls start() to launch the backend with example data, optionally sign in alice, grant
 * storage access and build MainActivity, and stop() shuts the server down afterwards. The helpers
 * chain in order: openImportMenu shows the overlay and picks an entry, importPage selects a tab of
 * the "other" page, tapClip picks a clip from its list, and next presses "next" and reads the
 * LocalVideo handed to navigation. Before each step the helpers wait with waitUntil or waitFor, so
 * asynchronous UI and server work has settled. addToGallery registers a stub clip in the media
 * store so the gallery page has a video to list.
 */
package gg.fendetro.app

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import gg.fendetro.app.TestBackend.waitFor
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.ui.editor.importvideo.ImportAuthSocialNetworkFragment
import gg.fendetro.app.ui.editor.importvideo.ImportOtherFragment
import gg.fendetro.app.ui.editor.importvideo.ImportViewModel
import gg.fendetro.app.ui.editor.importvideo.ImportWrapperFragment
import gg.fendetro.app.ui.editor.importvideo.WebViewActivity
import gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsFragment
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import kotlinx.coroutines.Job

/**
 * server and activity are lateinit and set only by start(), so every test must call start() before
 * using nav, alice or any page helper.
 */
@RunWith(AppTestRunner::class)
class ImportVideoTest {
    private val app get() = ApplicationProvider.getApplicationContext<FendetroApp>()
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * Relative to the test's working directory; tests compare downloaded or picked files byte for
     * byte against these stub clips.
     */
    private val media = File("stubs/backend/media")

    /**
     * The isInitialized check covers a test that fails before start(), such as addToGallery
     * throwing in the gallery test.
     */
    @After
    fun stop() { if (::server.isInitialized) server.stop() }

    /**
     * Permissions are granted before the activity is built, so the activity already has them when
     * it is created; storageGranted = false lets a test exercise the permission prompt instead.
     */
    private fun start(signIn: Boolean = true, storageGranted: Boolean = true) {
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        if (signIn) TestBackend.signIn(server, "alice")
        if (storageGranted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Throws if the example data has no user with that nickname.
     */
    private val alice get() = server.userByNickname("alice")!!

    private inline fun <reified T : Fragment> current(): T = TestBackend.current(activity)

    /**
     * [item] is a view id inside the overlay, so it can only be clicked after the centre button
     * has made the overlay visible.
     */
    private fun openImportMenu(item: Int) {
        activity.findViewById<View>(R.id.navigation_video_select_button).performClick()
        waitUntil { activity.findViewById<View>(R.id.import_container).visibility == View.VISIBLE }
        activity.findViewById<View>(item).performClick()
    }

    /** Opens "other" and the tab of [source]; returns the page's fragment once it is resumed. */
    private inline fun <reified T : Fragment> importPage(source: ImportSource): T {
        openImportMenu(R.id.other)
        val other = current<ImportOtherFragment>()
        val tabs = other.requireView().findViewById<RecyclerView>(R.id.list_imports)
        // The child at index source.ordinal is clicked, which assumes the four tabs are laid out
        // in the same order as the ImportSource constants.
        waitUntil { tabs.childCount == 4 }
        tabs.getChildAt(source.ordinal).performClick()
        return waitFor {
            // Several wrapper fragments can sit in the child manager at once; matching on
            // isResumed and on the "source" argument picks the page that is actually showing.
            other.childFragmentManager.fragments.filterIsInstance<T>()
                .firstOrNull { it.isResumed && it.requireArguments().getSerializable("source") == source }
        }
    }

    private fun clips(page: Fragment) = page.requireView().findViewById<RecyclerView>(R.id.list)

    /** Taps clip [index] (0 = first clip; row 0 of the list is the preview). */
    private fun tapClip(page: Fragment, index: Int) {
        val list = clips(page)
        // Clip index 0 is adapter position 1; the wait needs both enough items and a bound view
        // holder, since the holder is null until the row is laid out.
        waitUntil { list.adapter!!.itemCount > index + 1 && list.findViewHolderForAdapterPosition(index + 1) != null }
        // Some rows handle clicks on their image view and others on the whole row, so the image is
        // clicked only if it has a listener.
        list.findViewHolderForAdapterPosition(index + 1)!!.itemView.let { it.findViewById<View>(R.id.image).takeIf { v -> v.hasOnClickListeners() } ?: it }.performClick()
    }

    /**
     * The tests read this container's visibility to tell whether a clip is currently chosen; after
     * a cancel it is expected to be GONE.
     */
    private fun bottomButtons(page: Fragment) = page.requireView().findViewById<View>(R.id.llBottomNavigation)

    /** Presses "next" and returns the video handed to the publish screen. */
    private fun next(page: Fragment): LocalVideo {
        // A showing ProgressDialog means a clip is still loading, so "next" is pressed only once
        // the bottom bar is visible and no loader is up.
        waitUntil { bottomButtons(page).visibility == View.VISIBLE && (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing != true }
        page.requireView().findViewById<View>(R.id.button_next).performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_video_publish }
        return nav.currentBackStackEntry!!.arguments!!.getParcelable("video")!!
    }

    @Test
    fun job36_centreButtonOpensTheImportMenu() {
        start()
        val overlay = activity.findViewById<View>(R.id.import_container)
        val centre = activity.findViewById<View>(R.id.navigation_video_select_button)
        // Its enlarged icon covers no label; the item still says what it does.
        assertEquals("", centre.findViewById<TextView>(com.google.android.material.R.id.largeLabel).text.toString())
        // The large label is empty, so the content description is what names the item.
        assertEquals(activity.getString(R.string.title_import), centre.contentDescription)
        centre.performClick()
        waitUntil { overlay.visibility == View.VISIBLE }
        // A second click on the centre button hides the overlay again, so the button toggles it.
        centre.performClick()
        waitUntil { overlay.visibility != View.VISIBLE }
        openImportMenu(R.id.other)
        waitUntil { nav.currentDestination?.id == R.id.navigation_import_other }
        current<ImportOtherFragment>()
        waitUntil { overlay.visibility != View.VISIBLE }
    }

    @Test
    fun job37_galleryVideoGoesToPublishing() {
        // The clip is added before start(), so the media store already holds it when the gallery
        // page first queries it.
        val video = addToGallery("clip1.mp4")
        start(storageGranted = false)
        openImportMenu(R.id.other)
        val gallery = waitFor { current<ImportOtherFragment>().childFragmentManager.fragments.filterIsInstance<ImportWrapperFragment>().firstOrNull { it.view != null } }
        // The page asks for storage access first; the list fills once it is granted.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in request.requestedPermissions)
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // A zero result is PackageManager.PERMISSION_GRANTED, so this reports every requested
        // permission as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        tapClip(gallery, 0)
        assertEquals(video, next(gallery))
    }

    @Test
    fun job37_desktopUploadsPageFromTheServersGallery() {
        start()
        // alice has one desktop upload in the example data; 24 older ones make two pages, of 20 and 5, the
        // second one asked for below the first one's oldest time.
        val newest = server.snapshot { posts.values.single { it.gallery } }
        server.snapshot {
            repeat(24) {
                // Each upload is (it + 1) seconds older in milliseconds than the newest: upload-0
                // is 1000 older, upload-23 is 24000 older.
                posts["upload-$it"] = BackendServer.Post("upload-$it", "up$it", alice.uuid, newest.gameUuid, "Upload $it", "",
                    newest.preview, newest.video, newest.micro - (it + 1) * 1000L, true)
            }
        }
        val desktop = importPage<ImportWrapperFragment>(ImportSource.DESKTOP)
        val list = clips(desktop)
        // 21 rows are 20 clips plus the preview row; after the second page loads there are 26
        // rows, 25 clips plus the preview row.
        waitUntil { list.adapter!!.itemCount == 21 }
        // Scrolling far past the end reaches the last row, which should make the page ask the
        // server for the next page.
        list.scrollBy(0, 100_000)
        waitUntil { list.adapter!!.itemCount == 26 }

        // Scrolling back makes adapter position 1 bound again; clip 0 is the newest upload, whose
        // video is expected to be clip3.
        list.scrollToPosition(0)
        tapClip(desktop, 0)
        val video = next(desktop)
        assertArrayEquals(File(media, "clip3.mp4").readBytes(), File(video.path).readBytes())
        // The chosen upload's game is passed to the publish screen alongside the video.
        assertEquals(newest.gameUuid, nav.currentBackStackEntry!!.arguments!!.getString("game_uuid"))
    }

    @Test
    fun job38_twitterAsksToLinkAnAccountThenDownloadsItsVideo() {
        start()
        val auth = importPage<ImportAuthSocialNetworkFragment>(ImportSource.TWITTER)
        auth.requireView().findViewById<View>(R.id.button_auth).performClick()
        // The auth button starts WebViewActivity for a result, and the intent says which network
        // to sign in to.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebViewActivity::class.java.name, started.intent.component!!.className)
        assertEquals(ImportSource.TWITTER, started.intent.getSerializableExtra("social"))
        // The sign-in page links the account on the server and ends with success.
        server.snapshot { alice.social["twitter"] = "example_tw" }
        // Sending the success code back as the activity result should make the auth page give way
        // to the Twitter clip list.
        shadowOf(activity).receiveResult(started.intent, ImportAuthSocialNetworkFragment.GET_SOCIAL_TOKEN_SUCCESS, Intent())
        val other = current<ImportOtherFragment>()
        val twitter = waitFor {
            other.childFragmentManager.fragments.filterIsInstance<ImportWrapperFragment>()
                .firstOrNull { it.isResumed && it.requireArguments().getSerializable("source") == ImportSource.TWITTER }
        }
        // A cancel while the video downloads leaves nothing chosen and no file behind.
        val viewModel = ViewModelProvider(twitter)[ImportViewModel::class.java]
        waitUntil { clips(twitter).findViewHolderForAdapterPosition(1) != null }
        server.snapshot {
            // The server answers nothing until the cancel is in.
            tapClip(twitter, 0)
            val loader = ShadowDialog.getLatestDialog() as ProgressDialog
            assertTrue(loader.isShowing)
            loader.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            waitUntil { !loader.isShowing }
        }
        // After the cancel, the view model reports the partial video removed, the bottom bar
        // hides, the preview row shows its description, and no mp4 file remains in the cache.
        waitUntil { viewModel.removedVideoCompleted.value == true }
        assertEquals(View.GONE, bottomButtons(twitter).visibility)
        assertEquals(View.VISIBLE, clips(twitter).getChildAt(0).findViewById<View>(R.id.description).visibility)
        assertEquals(emptyList<File>(), app.cacheDir.listFiles()!!.filter { it.extension == "mp4" })

        // A download that fails keeps no file behind, so the next tap downloads the video again.
        val bytes = File(media, "clip2.mp4").readBytes()
        // The stored media entry is found by matching its bytes with clip2, then emptied so that
        // the server's next download of it fails.
        val clip = server.snapshot { media.values.first { it.ext == "mp4" && it.bytes.contentEquals(bytes) } }
        server.snapshot { clip.bytes = null }
        // downLoadVideoJob is private, so it is read by reflection; the cancelled job is kept to
        // tell the next download's job apart from it.
        val download = ImportViewModel::class.java.getDeclaredField("downLoadVideoJob").apply { isAccessible = true }
        val cancelled = download.get(viewModel)
        tapClip(twitter, 0)
        // This waits until a new job exists and has finished, which means the failed download is
        // over.
        waitUntil { download.get(viewModel).let { it !== cancelled && (it as Job).isCompleted } }
        (ShadowDialog.getLatestDialog() as ProgressDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // With the bytes restored, the third tap has to download the whole video again and gets
        // clip2's bytes.
        server.snapshot { clip.bytes = bytes }

        tapClip(twitter, 0)
        val video = next(twitter)
        assertArrayEquals(bytes, File(video.path).readBytes())
    }

    @Test
    fun job38_twitchListsTheLinkedAccountsClipsAndDownloadsOne() {
        val twitchClip = File(media, "clip3.mp4")
        start()
        // The account is linked before the page opens, so the Twitch tab shows its clip list and
        // not the sign-in page.
        server.snapshot { alice.social["twitch"] = "example_ttv" }
        val twitch = importPage<ImportWrapperFragment>(ImportSource.TWITCH)
        tapClip(twitch, 0)
        val loader = ShadowDialog.getLatestDialog() as ProgressDialog
        val video = next(twitch)
        assertFalse(loader.isShowing)
        // Downloaded clips are written straight into the app's cache directory.
        assertEquals(app.cacheDir, File(video.path).parentFile)
        assertArrayEquals(twitchClip.readBytes(), File(video.path).readBytes())
    }

    @Test
    fun job41_recordingsTabListsAndDeletesClips() {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The Pictures directory is marked as mounted, and the clips are put in its Fendetro
        // folder for the recordings tab to list.
        ShadowEnvironment.setExternalStorageState(pictures, Environment.MEDIA_MOUNTED)
        val dir = File(pictures, "Fendetro").apply { mkdirs() }
        // The modified times decide the order: newer becomes adapter position 1 and older becomes
        // position 2.
        val older = File(media, "clip1.mp4").copyTo(File(dir, "capture_1.mp4")).apply { setLastModified(1_000_000) }
        val newer = File(media, "clip2.mp4").copyTo(File(dir, "capture_2.mp4")).apply { setLastModified(2_000_000) }
        start()
        openImportMenu(R.id.screen_record)
        val recorder = current<ScreenRecorder>()
        recorder.requireView().findViewById<View>(R.id.recordings_tab).performClick()
        val clipsPage = waitFor {
            recorder.childFragmentManager.fragments.filterIsInstance<LocalClipsFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ImportWrapperFragment>()?.firstOrNull { it.isResumed }
        }
        val list = clips(clipsPage)
        // Three rows are the two recordings plus the preview row.
        waitUntil { list.adapter!!.itemCount == 3 }
        val delete = recorder.requireView().findViewById<View>(R.id.delete_video)
        assertEquals(View.INVISIBLE, delete.visibility)
        // Newest first; the tapped clip is the one marked, and the one deleted.
        fun marked() = (1 until list.adapter!!.itemCount).filter {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.selected_overlay)?.visibility == View.VISIBLE
        }
        tapClip(clipsPage, 0)
        waitUntil { delete.visibility == View.VISIBLE && marked() == listOf(1) }
        // Tapping the second clip moves the mark to position 2, so only one clip is marked at a
        // time.
        tapClip(clipsPage, 1)
        waitUntil { marked() == listOf(2) }
        delete.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the delete the list has the preview row and the newer clip, and the delete button
        // hides because nothing is chosen.
        waitUntil { list.adapter!!.itemCount == 2 && delete.visibility == View.INVISIBLE }
        assertFalse(older.exists())
        assertTrue(newer.exists())
        assertEquals(emptyList<Int>(), marked())
        tapClip(clipsPage, 0)
        assertEquals(newer.path, next(clipsPage).path)
    }
}

/** Puts [clip] into the device's media store as a video, as a camera or a download would. */
fun addToGallery(clip: String): LocalVideo {
    val resolver = ApplicationProvider.getApplicationContext<FendetroApp>().contentResolver
    val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, clip)
        put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
    })!!
    // The DATA column gives the file path the media store assigned to the new entry; the stub clip
    // is copied to that path.
    val file = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use {
        it.moveToFirst(); File(it.getString(0))
    }
    // The assigned folder may not exist yet, so it is created before the copy.
    file.parentFile!!.mkdirs()
    File("stubs/backend/media", clip).copyTo(file, overwrite = true)
    // The row is marked as video and given the copied file's size, so queries that filter on media
    // type or size can find it.
    resolver.update(uri, ContentValues().apply {
        put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        put(MediaStore.MediaColumns.SIZE, file.length())
    }, null, null)
    // The gallery test compares this value with what reaches the publish screen, so uri and path
    // must match what the page hands on.
    return LocalVideo(uri, file.path)
}
