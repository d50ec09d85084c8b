package gg.fendetro.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.ui.search.SearchFragment
import gg.fendetro.app.views.FollowButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class PeopleJobsTest {
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    private var me = ""

    @After
    fun stop() = server.stop()

    private fun start(signedInAs: String = "alice") {
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        me = TestBackend.signIn(server, signedInAs)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun uuid(nickname: String) = server.userByNickname(nickname)!!.uuid
    private fun follows(a: String, b: String) = server.snapshot { follows.any { it.follower == uuid(a) && it.followed == uuid(b) } }

    private inline fun <reified T : Fragment> current(): T = waitFor {
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<T>()?.firstOrNull()?.takeIf { it.view != null }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        var result: T? = null
        waitUntil { value().also { result = it } != null }
        return result!!
    }

    private fun bottomBar(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        waitUntil { nav.currentDestination?.id == id }
    }

    /** The laid-out row of [list] whose texts include [text]. */
    private fun row(list: RecyclerView, text: String): View = waitFor {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun typeQuery(fragment: Fragment, query: String) {
        fragment.requireView().findViewById<SearchView>(R.id.search_view).setQuery(query, false)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    }

    @Test
    fun job22_searchUsersByNickname() {
        start()
        bottomBar(R.id.navigation_search)
        val search = current<SearchFragment>()
        val view = search.requireView()
        val start = view.findViewById<View>(R.id.empty_state_start)
        val notFound = view.findViewById<View>(R.id.empty_state_not_found)
        assertTrue(start.isShown)
        typeQuery(search, "zzz")
        waitUntil { notFound.isShown && !start.isShown }
        typeQuery(search, "bo")
        val list = view.findViewById<RecyclerView>(R.id.list)
        val bob = row(list, "Bob Example")
        assertTrue(!notFound.isShown && !start.isShown)
        bob.performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_profile_uuid }
    }

    @Test
    fun job23_followAndUnfollowFromSearch() {
        start()
        bottomBar(R.id.navigation_search)
        val search = current<SearchFragment>()
        typeQuery(search, "bob")
        val button = row(search.requireView().findViewById(R.id.list), "Bob Example").findViewById<FollowButton>(R.id.follow_button)
        assertTrue(button.isFollowing)
        button.performClick()
        waitUntil { !follows("alice", "bob") }
        assertTrue(!button.isFollowing)
        button.performClick()
        waitUntil { follows("alice", "bob") }
    }

    private fun profileViews(): Pair<gg.fendetro.app.ui.profile.ProfileFragment, View> {
        val fragment = current<gg.fendetro.app.ui.profile.ProfileFragment>()
        return fragment to fragment.requireView()
    }

    @Test
    fun job24_ownAndOtherProfile() {
        start()
        bottomBar(R.id.navigation_profile)
        val (_, own) = profileViews()
        waitUntil { own.findViewById<TextView>(R.id.name).text == "Alice Example" }
        assertEquals("1", own.findViewById<TextView>(R.id.followers_counter).text.toString())
        assertEquals("1", own.findViewById<TextView>(R.id.following_counter).text.toString())
        assertTrue(own.findViewById<View>(R.id.edit_profile).isShown)
        assertTrue(!own.findViewById<View>(R.id.follow).isShown)
        assertTrue(own.findViewById<View>(R.id.open_settings).isShown)

        nav.navigate(R.id.navigation_profile_uuid, gg.fendetro.app.ui.profile.ProfileFragment.newArguments(userNickname = "bob"))
        waitUntil { profileViews().second.findViewById<TextView>(R.id.name).text == "Bob Example" }
        val other = profileViews().second
        assertTrue(other.findViewById<FollowButton>(R.id.follow).let { it.isShown && it.isFollowing })
        assertTrue(!other.findViewById<View>(R.id.edit_profile).isShown)
        assertTrue(!other.findViewById<View>(R.id.open_settings).isShown)
        other.findViewById<View>(R.id.share_profile).performClick()
        val shared = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("https://fendetro.example/bob",
            shared.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT))
        other.findViewById<View>(R.id.show_profile_dropdown).performClick()
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        org.robolectric.Shadows.shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.report_user))
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(null, 0, 0)
        waitUntil { server.snapshot { reports.size } == 1 }
        server.snapshot { assertEquals(listOf("user", uuid("bob"), me), reports[0].let { listOf(it.kind, it.target, it.reporter) }) }
    }

    @Test
    fun job23_followFromProfileHeader() {
        start()
        nav.navigate(R.id.navigation_profile_uuid, android.os.Bundle().apply { putString("uuid", uuid("bob")) })
        val view = waitFor { profileViews().second.takeIf { it.findViewById<TextView>(R.id.name).text == "Bob Example" } }
        val follow = view.findViewById<FollowButton>(R.id.follow)
        val followers = view.findViewById<TextView>(R.id.followers_counter)
        assertEquals("1", followers.text.toString())
        follow.performClick()
        waitUntil { !follows("alice", "bob") && followers.text.toString() == "0" }
        assertTrue(!follow.isFollowing)
        follow.performClick()
        waitUntil { follows("alice", "bob") && followers.text.toString() == "1" }
        assertTrue(follow.isFollowing)
    }
}
