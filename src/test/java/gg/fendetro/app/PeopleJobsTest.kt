/*
 * Robolectric tests that drive MainActivity against a backend started from TestBackend's example
 * data, covering user search, following people and games, own and other profiles, follower lists
 * and the activity feed. Each test starts the server and signs in before it builds the activity,
 * so the first screen already loads as the signed-in user, and stop shuts the server down after
 * every test. Tests act through real views such as the bottom bar, clicks and SearchView queries.
 * They then poll with waitUntil or waitFor until the UI, or the server state read through
 * snapshot, reaches the expected result.
 */
package gg.fendetro.app

import android.graphics.PixelFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import gg.fendetro.app.TestBackend.waitFor
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.ui.search.SearchFragment
import gg.fendetro.app.ui.search.SearchViewModel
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
    /**
     * Set by startServer and left uninitialised until then, so that stop can tell whether this
     * test reached that point.
     */
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    /**
     * This is evaluated on each access, so it reads the nav controller of whatever activity is
     * current, and it is only usable once activity is set.
     */
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * The value comes from TestBackend.signIn and is compared with user ids in server records
     * (report reporter, gameFollows pairs, Follow), so it must be the signed-in user's id.
     */
    private var me = ""

    @After
    fun stop() {
        // Without this guard, a test that fails before startServer would throw again here when
        // server is read.
        if (::server.isInitialized) server.stop()
    }

    private fun startServer() {
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
    }

    /**
     * The order matters because setup() runs the activity's lifecycle at once, so the server and
     * the sign-in must already exist when the activity first loads.
     */
    private fun start(signedInAs: String = "alice") {
        startServer()
        me = TestBackend.signIn(server, signedInAs)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Fails with a NullPointerException from !! when no user has that nickname.
     */
    private fun uuid(nickname: String) = server.userByNickname(nickname)!!.uuid
    /**
     * This is true when the server holds a follow record from a to b. Like every server read in
     * these tests, it goes through snapshot.
     */
    private fun follows(a: String, b: String) = server.snapshot { follows.any { it.follower == uuid(a) && it.followed == uuid(b) } }

    private inline fun <reified T : Fragment> current(): T = TestBackend.current(activity)

    /**
     * The wait ends when the destination id equals the menu item id, so this relies on the
     * bottom-bar item ids and the destination ids being the same.
     */
    private fun bottomBar(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        waitUntil { nav.currentDestination?.id == id }
    }

    /** The laid-out row of [list] whose texts include [text]. */
    private fun row(list: RecyclerView, text: String): View = waitFor {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    /**
     * Collects the text of each shown TextView depth first and skips hidden views with their
     * subtrees, so row only matches text a user could see. For example, a row with a visible "Bob
     * Example" and a hidden subtitle yields ["Bob Example"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun typeQuery(fragment: Fragment, query: String) {
        // Passing submit=false only changes the field's text, and any search comes from the app
        // reacting to that change.
        fragment.requireView().findViewById<SearchView>(R.id.search_view).setQuery(query, false)
        // Runs the main-looper tasks due within the next 400 ms, so work the query change posted
        // with a delay in that span is done before the test checks.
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
        // Before any query, the start empty state is the one on screen.
        assertTrue(start.isShown)
        typeQuery(search, "zzz")
        // A query of "zzz" matches no user, so the not-found state must replace the start state.
        waitUntil { notFound.isShown && !start.isShown }
        typeQuery(search, "bo")
        val list = view.findViewById<RecyclerView>(R.id.list)
        row(list, "Bob Example")
        assertTrue(!notFound.isShown && !start.isShown)
        // A query that finds nobody keeps the rows in the list: the empty state, drawn over it, covers them.
        typeQuery(search, "zzz")
        waitUntil { notFound.isShown }
        // The rows stay in the list, so the check is that the not-found view has an opaque
        // background and spans at least from the list's top to its bottom.
        assertTrue(notFound.background?.opacity == PixelFormat.OPAQUE && notFound.top <= list.top && notFound.bottom >= list.bottom)
        // Clearing the field shows the start state, and the stand-in's answer to the blank query keeps it.
        val result = ViewModelProvider(search)[SearchViewModel::class.java].result
        // The current result object is kept so the wait below can detect, by identity, when the
        // view model publishes the answer to the blank query.
        val before = result.value
        typeQuery(search, "")
        // Waiting for a new result object rather than just the text change means the assertion
        // sees the state after the blank query's answer has arrived.
        waitUntil { result.value !== before }
        assertTrue(start.isShown && !notFound.isShown)
        typeQuery(search, "bo")
        row(list, "Bob Example").performClick()
        // Tapping a found user's row opens that user's profile by uuid.
        waitUntil { nav.currentDestination?.id == R.id.navigation_profile_uuid }
    }

    @Test
    fun job23_followAndUnfollowFromSearch() {
        start()
        bottomBar(R.id.navigation_search)
        val search = current<SearchFragment>()
        typeQuery(search, "bob")
        val button = row(search.requireView().findViewById(R.id.list), "Bob Example").findViewById<FollowButton>(R.id.follow_button)
        // In the example data the signed-in user already follows bob, so the first click unfollows
        // and the second follows again.
        assertTrue(button.isFollowing)
        button.performClick()
        // The server record is checked first, then the button's own state.
        waitUntil { !follows("alice", "bob") }
        assertTrue(!button.isFollowing)
        button.performClick()
        waitUntil { follows("alice", "bob") }
    }

    /**
     * Looks up the current fragment on each call, because navigating to another profile puts a new
     * ProfileFragment in place.
     */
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
        // Both counters come from the example data's follow records.
        assertEquals("1", own.findViewById<TextView>(R.id.followers_counter).text.toString())
        assertEquals("1", own.findViewById<TextView>(R.id.following_counter).text.toString())
        // The own profile shows edit and settings without follow, and the other profile below must
        // show the reverse.
        assertTrue(own.findViewById<View>(R.id.edit_profile).isShown)
        assertTrue(!own.findViewById<View>(R.id.follow).isShown)
        assertTrue(own.findViewById<View>(R.id.open_settings).isShown)

        nav.navigate(R.id.navigation_profile_uuid, gg.fendetro.app.ui.profile.ProfileFragment.newArguments(userNickname = "bob"))
        // Calls profileViews afresh on each poll, since the fragment after navigation is a new
        // one.
        waitUntil { profileViews().second.findViewById<TextView>(R.id.name).text == "Bob Example" }
        val other = profileViews().second
        assertTrue(other.findViewById<FollowButton>(R.id.follow).let { it.isShown && it.isFollowing })
        assertTrue(!other.findViewById<View>(R.id.edit_profile).isShown)
        assertTrue(!other.findViewById<View>(R.id.open_settings).isShown)
        // Lets delayed main-looper work run for a second before the cover colour is read from its
        // ColorDrawable background.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(activity.getColor(R.color.profile_cover_cyan),
            (other.findViewById<View>(R.id.cover_color).background as android.graphics.drawable.ColorDrawable).color)
        // The share action puts the profile's link on the clipboard, and the text of the first
        // clip item is compared.
        other.findViewById<View>(R.id.share_profile).performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("https://fendetro.example/bob", clipboard.primaryClip!!.getItemAt(0).text.toString())
        other.findViewById<View>(R.id.show_profile_dropdown).performClick()
        // The dropdown opens a popup menu. The test calls that menu's item listener directly with
        // the report item, then picks the first entry of the dialog that follows.
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        org.robolectric.Shadows.shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.report_user))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(null, 0, 0)
        // Waits for exactly one report on the server.
        waitUntil { server.snapshot { reports.size } == 1 }
        // The report must have kind "user", bob's uuid as target and the signed-in id as reporter.
        server.snapshot { assertEquals(listOf("user", uuid("bob"), me), reports[0].let { listOf(it.kind, it.target, it.reporter) }) }
        val profile = current<gg.fendetro.app.ui.profile.ProfileFragment>()
        // Tab 1 is the games tab, whose page is a child ProfileGamesFragment.
        other.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val games = child<gg.fendetro.app.ui.profile.ProfileGamesFragment>(profile).requireView()
        row(games.findViewById(R.id.games_list), "Kartway")
        // The manage button is hidden on another user's profile, whereas job26 expects it shown on
        // one's own.
        assertTrue(!games.findViewById<View>(R.id.manage_followed_games).isShown)
    }

    @Test
    fun job23_followFromProfileHeader() {
        start()
        // Navigates with a raw "uuid" argument rather than newArguments, and the wait also checks
        // the name because it appears only once the profile has loaded.
        nav.navigate(R.id.navigation_profile_uuid, android.os.Bundle().apply { putString("uuid", uuid("bob")) })
        val view = waitFor { profileViews().second.takeIf { it.findViewById<TextView>(R.id.name).text == "Bob Example" } }
        val follow = view.findViewById<FollowButton>(R.id.follow)
        val followers = view.findViewById<TextView>(R.id.followers_counter)
        assertEquals("1", followers.text.toString())
        follow.performClick()
        // Both the server record and the counter must change, so followers goes 1 -> 0 on unfollow
        // and back to 1 on follow.
        waitUntil { !follows("alice", "bob") && followers.text.toString() == "0" }
        assertTrue(!follow.isFollowing)
        follow.performClick()
        waitUntil { follows("alice", "bob") && followers.text.toString() == "1" }
        assertTrue(follow.isFollowing)
    }

    /**
     * Waits for a child fragment of type T that already has a view, because a tab or pager can add
     * the fragment before its view exists.
     */
    private inline fun <reified T : Fragment> child(parent: Fragment): T = waitFor {
        parent.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
    }

    /**
     * Adds count posts by nickname, copying game, preview and video from the first existing post,
     * which throws if there is none. Times are in microseconds, each one hour further back: i=0 is
     * 1 h ago and i=19 is 20 h ago.
     */
    private fun addPosts(nickname: String, count: Int) = server.snapshot {
        val any = posts.values.first()
        repeat(count) { i ->
            val p = BackendServer.Post("extra-$i", "slug$i", uuid(nickname), any.gameUuid, "Clip $i", "", any.preview, any.video,
                System.currentTimeMillis() * 1000 - 3_600_000_000L * (i + 1), false)
            // Keys are "extra-" plus the index, so a second call with overlapping indexes would
            // overwrite earlier posts.
            posts[p.uuid] = p
        }
    }

    @Test
    fun job25_profileVideosTab() {
        start()
        addPosts("bob", 20)
        nav.navigate(R.id.navigation_profile_uuid, android.os.Bundle().apply { putString("uuid", uuid("bob")) })
        val profile = current<gg.fendetro.app.ui.profile.ProfileFragment>()
        val videos = child<gg.fendetro.app.ui.profile.ProfileVideosFragment>(profile)
        val list = videos.requireView().findViewById<RecyclerView>(R.id.posts_list)
        // The first page of the videos tab is expected to hold 15 items.
        waitUntil { list.adapter!!.itemCount == 15 }
        list.scrollToPosition(14)
        // Scrolling past the end should make the tab load the next page, which brings the count to
        // 21.
        list.scrollBy(0, 10000)
        waitUntil { list.adapter!!.itemCount == 21 }
    }

    /**
     * Creates a user with no posts and no follows, whose id is "uuid-" plus the nickname, and
     * returns that id.
     */
    private fun addUser(nickname: String): String = server.snapshot {
        BackendServer.User("uuid-$nickname", null, false).also { it.nickname = nickname; users[it.uuid] = it }.uuid
    }

    @Test
    fun job25_emptyVideosTabForSelfAndOther() {
        // These are the steps of start done by hand, so that carol can be added after the server
        // starts and before the sign-in.
        startServer()
        addUser("carol")
        me = TestBackend.signIn(server, "carol")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        bottomBar(R.id.navigation_profile)
        var videos = child<gg.fendetro.app.ui.profile.ProfileVideosFragment>(current<gg.fendetro.app.ui.profile.ProfileFragment>())
        // A user with no videos sees the upload prompt on their own videos tab.
        waitFor { videos.requireView().findViewById<View>(R.id.upload_first_video)?.takeIf { it.isShown } }

        nav.navigate(R.id.navigation_profile_uuid, android.os.Bundle().apply { putString("uuid", addUser("dave")) })
        waitUntil { nav.currentDestination?.id == R.id.navigation_profile_uuid }
        // Waits for the new profile to be resumed, so that child finds the videos fragment of
        // dave's profile and not carol's.
        videos = child(waitFor { current<gg.fendetro.app.ui.profile.ProfileFragment>().takeIf { it.isResumed } })
        // On another user's empty videos tab a follow view appears, and the test expects it to
        // hide once the follow is recorded.
        val follow = waitFor { videos.requireView().findViewById<View>(R.id.follow)?.takeIf { it.isShown } }
        follow.performClick()
        waitUntil { follows("carol", "dave") && !follow.isShown }
    }

    @Test
    fun job26_profileGamesTabAndManage() {
        start()
        bottomBar(R.id.navigation_profile)
        val profile = current<gg.fendetro.app.ui.profile.ProfileFragment>()
        profile.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val games = child<gg.fendetro.app.ui.profile.ProfileGamesFragment>(profile)
        val grid = games.requireView().findViewById<RecyclerView>(R.id.games_list)
        assertTrue(games.requireView().findViewById<View>(R.id.manage_followed_games).isShown)
        // Each tile of the three columns shows its game's whole name.
        val name = row(grid, "Starfall").findViewById<TextView>(R.id.text)
        assertTrue(name.width > 0 && name.layout.getEllipsisCount(0) == 0)
        val starfall = row(grid, "Starfall").findViewById<FollowButton>(R.id.follow_button)
        starfall.performClick()
        // Unfollowing leaves the signed-in user with no game follows on the server and an empty
        // grid.
        waitUntil { server.snapshot { gameFollows.none { it.first == me } } && grid.adapter!!.itemCount == 0 }
        games.requireView().findViewById<View>(R.id.manage_followed_games).performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_following }
        val following = current<gg.fendetro.app.ui.following.FollowingFragment>()
        val pager = following.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager)
        // The manage button opens the following screen on page 1, the games page.
        waitUntil { pager.currentItem == 1 }
    }

    @Test
    fun job27_followersAndFollowingLists() {
        start()
        addUser("carol")
        // A follow from carol to the signed-in user is added, giving the 2 followers the counter
        // wait checks.
        server.snapshot { follows += BackendServer.Follow(uuid("carol"), me, 1) }
        bottomBar(R.id.navigation_profile)
        val own = current<gg.fendetro.app.ui.profile.ProfileFragment>().requireView()
        waitUntil { own.findViewById<TextView>(R.id.followers_counter).text == "2" }
        own.findViewById<View>(R.id.followers_container).performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_followers }
        val followers = current<gg.fendetro.app.ui.followers.FollowersFragment>()
        val users = followers.requireView().findViewById<RecyclerView>(R.id.users)
        row(users, "@bob"); row(users, "@carol")
        // The title carries the follower count.
        waitUntil { activity.title.toString() == "Your followers 2" }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { nav.currentDestination?.id == R.id.navigation_profile }
        current<gg.fendetro.app.ui.profile.ProfileFragment>().requireView().findViewById<View>(R.id.following_container).performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_following }
        val following = current<gg.fendetro.app.ui.following.FollowingFragment>()
        val tabs = following.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // Reads a tab's title from its custom view, and the !! operators throw if the tab or its
        // custom view is missing.
        fun tab(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_title).text.toString()
        // The games tab gets its count once its page has loaded the followed games.
        waitUntil { tab(0) == "Gamers 1" && activity.title.toString() == "You follow 1" }
        // The gamers page of the following screen is a nested FollowersFragment listing the users
        // followed.
        row(child<gg.fendetro.app.ui.followers.FollowersFragment>(following).requireView().findViewById(R.id.users), "@bob")
    }

    @Test
    fun job28_followAndUnfollowGames() {
        start()
        // Opens the following screen for the signed-in user, whose games page is a child
        // GamesFollowFragment.
        nav.navigate(R.id.navigation_following, gg.fendetro.app.ui.following.FollowingFragment.newArguments(me, true))
        val following = current<gg.fendetro.app.ui.following.FollowingFragment>()
        val games = child<gg.fendetro.app.ui.gamesfollow.GamesFollowFragment>(following)
        val list = games.requireView().findViewById<RecyclerView>(R.id.list)
        val kartway = row(list, "Kartway Racing").findViewById<FollowButton>(R.id.follow_button)
        val starfall = row(list, "Starfall Arena").findViewById<FollowButton>(R.id.follow_button)
        // At the start one game is followed and the other is not, so clicking both should swap
        // them.
        assertTrue(starfall.isFollowing && !kartway.isFollowing)
        kartway.performClick()
        starfall.performClick()
        // These must equal the two games' uuids in the example data, because the server keeps game
        // follows as (user, game uuid) pairs.
        val k = "7b0c6c1e-1111-4a8e-9c1a-000000000002"; val st = "7b0c6c1e-1111-4a8e-9c1a-000000000001"
        waitUntil { server.snapshot { gameFollows.contains(me to k) && !gameFollows.contains(me to st) } }
    }

    @Test
    fun job29_activityFeed() {
        start()
        bottomBar(R.id.navigation_like)
        val fragment = current<gg.fendetro.app.ui.activities.ActivitiesFragment>()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.activities_list)
        // The feed puts a day header above its items.
        row(list, "Today")
        val followRow = row(list, "started following you")
        // The follower row's button starts as following, so this click unfollows.
        followRow.findViewById<View>(R.id.follow_button).performClick()
        waitUntil { !follows("alice", "bob") }
        // Tapping a like item opens the comments destination.
        row(list, "liked your post").performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_comments }
    }
}
