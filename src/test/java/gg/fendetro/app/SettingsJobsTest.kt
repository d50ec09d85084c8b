package gg.fendetro.app

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.ui.profilesettings.ProfileSettingsFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class SettingsJobsTest {
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    private var me = ""
    private val alice get() = server.users[me]!!

    @After
    fun stop() = server.stop()

    private fun start(signedInAs: String? = "alice") {
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        signedInAs?.let { me = TestBackend.signIn(server, it) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private inline fun <reified T : Fragment> current(): T = waitFor {
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<T>()?.firstOrNull()?.takeIf { it.view != null }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        var result: T? = null
        waitUntil { value().also { result = it } != null }
        return result!!
    }

    private fun click(id: Int) = waitFor { activity.findViewById<View>(id)?.takeIf { it.isShown } }.performClick()

    /** From the app's start: the bottom bar's profile item, then "edit profile". */
    private fun openProfileSettings(): ProfileSettingsFragment {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        click(R.id.edit_profile)
        waitUntil { nav.currentDestination?.id == R.id.navigation_settings }
        return current()
    }

    @Test
    fun job30_editProfileNameNicknameBio() {
        start()
        val fragment = openProfileSettings()
        val name = fragment.requireView().findViewById<EditText>(R.id.name_text_input)
        waitUntil { name.text.toString() == "Alice Example" }
        name.setText("Alice Renamed")
        fragment.requireView().findViewById<EditText>(R.id.username_text_input).setText("alice_2")
        fragment.requireView().findViewById<EditText>(R.id.bio_text_input).setText("New bio")
        click(R.id.save_changes)
        waitUntil { nav.currentDestination?.id == R.id.navigation_profile }
        server.snapshot { assertEquals(listOf("Alice Renamed", "alice_2", "New bio"), listOf(alice.name, alice.nickname, alice.bio)) }
    }

    /** Answers the app's ACTION_PICK with [file], as a gallery app would. */
    private fun pickImage(file: File) {
        val request = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun installGallery() = shadowOf(activity.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_PICK).setType("image/*"),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery.example"; name = "Pick" } })

    @Test
    fun job30_avatarAndCoverImageAreUploadedThenSet() {
        start()
        installGallery()
        val fragment = openProfileSettings()
        val image = File("stubs/backend/media/avatar2.png")

        click(R.id.edit_photo)
        pickImage(image)
        waitUntil { server.snapshot { alice.avatar?.let { media[it]?.bytes } }?.contentEquals(image.readBytes()) == true }

        click(R.id.add_cover)
        click(R.id.cover_from_gallery)
        pickImage(image)
        val cover = fragment.requireView().findViewById<View>(R.id.cover_image)
        waitUntil { cover.visibility == View.VISIBLE }
        server.snapshot {
            assertArrayEquals(image.readBytes(), media[alice.coverImage!!]!!.bytes)
            assertEquals(null, alice.coverVideo)
        }
    }

    @Test
    fun job30_coverColourAndClip() {
        start()
        val fragment = openProfileSettings()
        click(R.id.add_cover)
        val colors = fragment.requireView().findViewById<RecyclerView>(R.id.colors_list)
        waitUntil { colors.findViewHolderForAdapterPosition(3) != null }
        colors.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // pink
        waitUntil { server.snapshot { alice.coverColor } == "pink" }
        waitUntil { colors.findViewHolderForAdapterPosition(3)!!.itemView.background != null }

        // The clips are the desktop uploads and the posts of alice, newest first.
        val clips = fragment.requireView().findViewById<RecyclerView>(R.id.clips_list)
        val desktopClip = server.snapshot { posts.values.first { it.gallery && it.userUuid == me } }
        waitUntil { clips.adapter!!.itemCount == 2 && clips.findViewHolderForAdapterPosition(0) != null }
        clips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { server.snapshot { alice.coverVideo } == desktopClip.video }
        waitUntil { clips.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.selected_overlay).isShown }
    }
}
