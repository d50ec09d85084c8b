/*
 * Tests of the feeds and post screens, run against the example backend. They cover home feed
 * paging and refresh, video playback and fullscreen, likes, share, the report and delete menus,
 * the comments screen with mentions and replies, and per-game feeds. start signs in as alice, or
 * marks the user as a guest, and launches MainActivity, optionally with a deep-link URI. Tests
 * that seed extra server data call startServer first, because start only creates a server when
 * none exists. Rows are found by title through waitFor, feed titles are read from the adapter's
 * saved state, and backend data is read and changed inside server.snapshot.
 */
package gg.fendetro.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.exoplayer2.ui.PlayerView
import gg.fendetro.app.TestBackend.waitFor
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.SettingsProvider
import gg.fendetro.app.data.SimpleStorage
import gg.fendetro.app.ui.gamesfeed.GamesFeedFragment
import gg.fendetro.app.ui.gamesfeed.GamesFeedWrapperFragment
import gg.fendetro.app.ui.home.FullscreenPlayerDialog
import gg.fendetro.app.ui.home.HomeFragment
import gg.fendetro.app.ui.home.PostsAdapter
import gg.fendetro.app.ui.post.CommentsAdapter
import gg.fendetro.app.ui.post.PostFragment
import im.ene.toro.ToroPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class FeedJobsTest {
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * Alice's uuid as returned by signIn. It stays empty for guests.
     */
    private var me = ""
    /**
     * Built anew on each access over the application context, so reads see what the app has
     * stored.
     */
    private val storage get() = SimpleStorage(ApplicationProvider.getApplicationContext()) { System.currentTimeMillis() }

    @After
    fun stop() = server.stop()

    private fun startServer() {
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
    }

    private fun launch(data: Uri? = null) {
        // With null data this is a plain launch; with a URI, MainActivity opens that link.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setData(data)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Signed in as alice (or a guest who skipped registration), on the home feed. */
    private fun start(signedIn: Boolean = true, data: Uri? = null) {
        // Keeps a server that a test already created and seeded.
        if (!::server.isInitialized) startServer()
        // A guest gets no sign-in, only the storage flag that the app reads as skipped
        // registration.
        if (signedIn) me = TestBackend.signIn(server, "alice") else storage.setBoolean(AuthProvider.IS_NO_REG, true)
        launch(data)
    }

    private inline fun <reified T : Fragment> current(): T = TestBackend.current(activity)

    private fun uuid(nickname: String) = server.userByNickname(nickname)!!.uuid
    private fun serverPost(title: String) = server.snapshot { posts.values.first { it.title == title } }

    /** [count] posts of bob in [game], older than the example posts; titles "Clip 1" (oldest) … "Clip n". */
    private fun addOlderPosts(count: Int, game: String = KARTWAY) = server.snapshot {
        // New posts reuse the first post's preview and video, so their media already exist on the
        // server.
        val template = posts.values.first()
        // Clip i gets time oldest + i·1000. Clip 1 is therefore the oldest, and even Clip 25 stays
        // more than 999 000 000 below every example post.
        val oldest = posts.values.minOf { it.micro } - 1_000_000_000
        (1..count).forEach { i ->
            val p = BackendServer.Post(UUID.randomUUID().toString(), "old$i", uuid("bob"), game, "Clip $i", "",
                template.preview, template.video, oldest + i * 1000L, false)
            posts[p.uuid] = p
        }
    }

    private fun list(fragment: Fragment, id: Int = R.id.posts_list) = fragment.requireView().findViewById<RecyclerView>(id)
    /**
     * Reads the titles from the adapter's saved state, which holds the full item list and not just
     * the bound rows.
     */
    private fun titles(list: RecyclerView) = (list.adapter as PostsAdapter).getState()
        .getParcelableArrayList<gg.fendetro.app.data.entity.Post>(PostsAdapter.ITEMS)!!.map { it.title }

    /**
     * Only rows attached to the list are searched. waitFor retries until one with the title is
     * bound.
     */
    private fun row(list: RecyclerView, title: String): PostsAdapter.PostViewHolder = waitFor {
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<PostsAdapter.PostViewHolder>().firstOrNull { it.views.title.text == title }
    }

    private fun comment(list: RecyclerView, text: String): CommentsAdapter.CommentViewHolder = waitFor {
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<CommentsAdapter.CommentViewHolder>()
            .firstOrNull { it.itemView.findViewById<TextView>(R.id.message).text.toString() == text }
    }

    /**
     * Clicks the one ClickableSpan over the first occurrence of text. single fails if there are
     * none or several.
     */
    private fun clickLink(view: TextView, text: String) {
        val spanned = view.text as Spanned
        val start = spanned.indexOf(text)
        spanned.getSpans(start, start + text.length, ClickableSpan::class.java).single().onClick(view)
    }

    /** Opens the popup menu of [anchor] and returns it. */
    private fun menuOf(anchor: View): PopupMenu {
        // The previous popup is kept so that the assert can confirm the click opened a new one.
        val before = ShadowPopupMenu.getLatestPopupMenu()
        anchor.performClick()
        return ShadowPopupMenu.getLatestPopupMenu().also { assertTrue(it !== before) }
    }

    /**
     * Calls the menu listener directly, as a tap on the item would.
     */
    private fun PopupMenu.choose(id: Int) = shadowOf(this).onMenuItemClickListener.onMenuItemClick(menu.findItem(id))

    private fun scrollToEnd(list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Idling lets the scroll and the page request it triggers run.
        ShadowLooper.idleMainLooper()
    }

    private fun homeList(): RecyclerView {
        val list = list(current<HomeFragment>())
        // Waits for the first page, so callers never see an empty list.
        waitUntil { list.adapter!!.itemCount > 0 }
        return list
    }

    @Test
    fun job12_homeFeedPagesByThresholdWithRefreshAndPlaceholder() {
        startServer()
        // Together with the two example posts this makes 27 posts in the feed.
        addOlderPosts(25)
        // While the backend has not answered, the shimmer outline stands in for the first page.
        synchronized(server) {
            // The checks must stay inside the block. Once the block exits, the backend may answer
            // and the placeholder goes.
            start()
            val home = current<HomeFragment>()
            assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.post_placeholder).visibility)
        }
        val home = current<HomeFragment>()
        val list = homeList()
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.post_placeholder).visibility)
        // The page size is 20: the two example posts plus Clip 25 down to Clip 8.
        val firstPage = listOf("Triple", "Last lap") + (25 downTo 8).map { "Clip $it" }
        assertEquals(firstPage, titles(list))
        // Each post shows its author and game, title, counters and preview.
        val triple = row(list, "Triple")
        assertEquals("alice at Starfall", triple.views.about.text.toString())
        assertEquals(listOf("1", "1"), listOf(triple.views.likeCounter.text, triple.views.commentsCounter.text).map { it.toString() })
        waitUntil { triple.preview.drawable != null && triple.views.avatar.drawable != null }

        // Scrolling down asks for the posts older than the last one shown; a short page ends the feed.
        scrollToEnd(list)
        // The second page brings the last 7 clips, 27 in all. Being shorter than 20, it ends the
        // feed.
        waitUntil { list.adapter!!.itemCount == 27 }
        assertEquals(firstPage + (7 downTo 1).map { "Clip $it" }, titles(list))
        server.snapshot {
            // A post older than all the others is added after the short page. It must not be
            // fetched, because the feed has already ended.
            val p = BackendServer.Post("x", "x", uuid("bob"), KARTWAY, "Older", "", posts.values.first().preview,
                posts.values.first().video, posts.values.minOf { it.micro } - 1, false)
            posts[p.uuid] = p
        }
        scrollToEnd(list)
        // Scrolling up and down again fires the list's scroll handling at the end once more.
        list.scrollBy(0, -50); list.scrollBy(0, 50)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(27, list.adapter!!.itemCount)

        // Pull to refresh shows the newest first page again.
        server.snapshot { posts.values.first { it.title == "Triple" }.let { posts.remove(it.uuid) } }
        val refresh = home.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(refresh.isRefreshing)
        waitUntil { titles(list).first() == "Last lap" }
        // The new first page is Last lap plus Clip 25 down to Clip 7, which makes 20.
        assertEquals(20, list.adapter!!.itemCount)
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun job13_videoPlaysWithMuteSettingAndFullscreen() {
        startServer()
        addOlderPosts(3)
        // Triple's video fails to load at first; a retry that plays hides the failure again.
        val video = server.snapshot { media.getValue(serverPost("Triple").video) }
        // Nulling the bytes makes the video request fail; they are kept so they can be put back.
        val bytes = video.bytes.also { video.bytes = null }
        start()
        val list = homeList()
        val first = row(list, "Triple")
        // Loads are retried and played on the clock, so it runs on while these wait.
        waitUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); first.views.tryLoadVideo.isShown && first.views.videoFailed.isShown }
        video.bytes = bytes
        first.views.tryLoadVideo.performClick()
        waitUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); first.isPlaying && !first.views.tryLoadVideo.isShown && !first.views.videoFailed.isShown }
        val player = first.views.player.player!!
        // The player plays the backend's URL for Triple's video.
        assertEquals(server.mediaUrl(serverPost("Triple").video), player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // Muted by default; the mute button stores the setting for every post.
        assertEquals(0f, player.volume)
        assertTrue(first.views.mute.isShown)
        first.views.mute.performClick()
        assertEquals(1f, player.volume)
        // The default of true makes this pass only if false was really stored.
        assertFalse(storage.getBoolean(SettingsProvider.IS_MUTED, true))
        first.views.mute.performClick()
        assertEquals(0f, player.volume)
        // Likewise the default of false proves that true was stored.
        assertTrue(storage.getBoolean(SettingsProvider.IS_MUTED, false))

        // Full screen: the player moves into the dialog, with sound, in landscape.
        first.views.enterFullscreen.performClick()
        val dialog = ShadowDialog.getLatestDialog() as FullscreenPlayerDialog
        assertTrue(dialog.isShowing)
        // The player view now belongs to the dialog's window, not the feed row.
        assertTrue(first.views.player.rootView === dialog.window!!.decorView)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // Fullscreen plays with sound even though the stored setting is muted.
        assertEquals(1f, player.volume)
        // The first post has no previous one; "next" plays the following post in the dialog.
        assertFalse(first.playerViews.exoPreviousVideo.isEnabled)
        first.playerViews.exoNextVideo.performClick()
        val second = row(list, "Last lap")
        // The next post's player must also move into the dialog.
        waitUntil { second.isPlaying && second.views.player.rootView === dialog.window!!.decorView }
        assertTrue(second.playerViews.exoPreviousVideo.isEnabled)

        dialog.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // After back, the player returns to its row's container and is muted again, following the
        // stored setting.
        assertTrue(second.views.player.parent === second.views.playerContainer)
        assertEquals(0f, second.views.player.player!!.volume)
    }

    @Test
    fun job14_likeAndUnlikeByIconAndDoubleTap() {
        start()
        val list = homeList()
        val triple = row(list, "Triple") // liked by bob only
        triple.views.likeIcon.performClick()
        // The counter changes at once. The server's like list is polled afterwards because the
        // request is asynchronous.
        assertEquals("2", triple.views.likeCounter.text.toString())
        waitUntil { me in serverPost("Triple").likes }
        triple.views.likeIcon.performClick()
        assertEquals("1", triple.views.likeCounter.text.toString())
        waitUntil { me !in serverPost("Triple").likes }

        // A double tap on the video likes; a single tap does not.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        triple.views.player.performClick()
        // One tap leaves the count alone; the second tap right after it makes a double tap and
        // likes.
        assertEquals("1", triple.views.likeCounter.text.toString())
        triple.views.player.performClick()
        assertEquals("2", triple.views.likeCounter.text.toString())
        waitUntil { me in serverPost("Triple").likes }
    }

    @Test
    fun likeCountsNeverGoBelowZeroAndGuestsCannotLike() {
        start()
        val list = homeList()
        // "Last lap" has alice's like only: unliking shows the "like" label, not 0.
        val lastLap = row(list, "Last lap")
        assertEquals("1", lastLap.views.likeCounter.text.toString())
        lastLap.views.likeIcon.performClick()
        // At zero likes the counter shows the like label, not "0".
        assertEquals(activity.getString(R.string.like), lastLap.views.likeCounter.text.toString())
        waitUntil { serverPost("Last lap").likes.isEmpty() }
        lastLap.views.likeIcon.performClick()
        assertEquals("1", lastLap.views.likeCounter.text.toString())
        waitUntil { me in serverPost("Last lap").likes }
    }

    @Test
    fun guestSeesTheFeedButCannotLikeOrUseMenus() {
        start(signedIn = false)
        val triple = row(homeList(), "Triple")
        // A guest's like icon is disabled and the more menu is hidden.
        assertFalse(triple.views.likeIcon.isEnabled)
        assertFalse(triple.views.moreMenu.isShown)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        triple.views.player.performClick(); triple.views.player.performClick()
        assertEquals("1", triple.views.likeCounter.text.toString())
        // The double tap changed nothing on the server either; bob's like is still the only one.
        assertEquals(1, serverPost("Triple").likes.size)
    }

    @Test
    fun job15_shareHandsTheShareLinkToTheChooser() {
        start()
        row(homeList(), "Last lap").views.shareIcon.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the backend's base URL, then post/, then the post's slug.
        assertEquals("${server.baseUrl}post/${serverPost("Last lap").slug}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun job16_reportAPostAndItsAuthor() {
        start()
        val lastLap = row(homeList(), "Last lap") // bob's
        menuOf(lastLap.views.moreMenu).choose(R.id.report_post)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        waitUntil { server.snapshot { reports.isNotEmpty() } }
        assertEquals(activity.getString(R.string.reported), ShadowToast.getTextOfLatestToast())
        menuOf(lastLap.views.moreMenu).choose(R.id.report_user)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        waitUntil { server.snapshot { reports.size == 2 } }
        server.snapshot {
            // Reports are stored in order as kind, target, reporter, reason and the label shown.
            assertEquals(listOf("post", serverPost("Last lap").uuid, me, "violence", "Violence or hate"),
                reports[0].let { listOf(it.kind, it.target, it.reporter, it.reason, it.text) })
            assertEquals(listOf("user", uuid("bob"), me, "fake", "Fake account"),
                reports[1].let { listOf(it.kind, it.target, it.reporter, it.reason, it.text) })
        }
    }

    @Test
    fun job17_deleteOwnPost_menusDifferForOwnAndOthersPosts() {
        start()
        val list = homeList()
        val others = menuOf(row(list, "Last lap").views.moreMenu).menu
        // Another user's post offers the two report items, in this order.
        assertEquals(listOf(R.id.report_post, R.id.report_user), (0 until others.size()).map { others.getItem(it).itemId })
        val tripleUuid = serverPost("Triple").uuid
        val own = menuOf(row(list, "Triple").views.moreMenu)
        // One's own post offers only delete.
        assertEquals(listOf(R.id.delete_post), (0 until own.menu.size()).map { own.menu.getItem(it).itemId })
        own.choose(R.id.delete_post)
        waitUntil { server.snapshot { tripleUuid !in posts } }
        // The deleted post leaves the list without a refresh.
        assertEquals(listOf("Last lap"), titles(list))
    }

    @Test
    fun job18_postScreenShowsThePostAndPagesOfComments() {
        startServer()
        val post = serverPost("Last lap")
        server.snapshot {
            (1..25).forEach { i -> BackendServer.Comment("c$i", post.uuid, uuid("bob"), "Comment $i", post.micro + 100 + i).also { comments[it.uuid] = it } }
        }
        // A shared link (/post/<slug>) opens the post with its player above the comments.
        start(data = Uri.parse("${server.baseUrl}post/${post.slug}"))
        waitUntil { nav.currentDestination?.id == R.id.navigation_comments }
        val list = list(current<PostFragment>(), R.id.comments_list)
        val adapter = list.adapter as CommentsAdapter
        // 21 items: the post's row plus the 20 newest comments.
        waitUntil { adapter.itemCount == 21 }
        // Scrolling up loads the older comments, under the post's row.
        list.scrollToPosition(0)
        // The older page adds the remaining 5 comments, 26 in all.
        waitUntil { adapter.itemCount == 26 }
        assertEquals("Last lap", waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.title) }.text)
        // The post's row is a ToroPlayer, and its PlayerView gets a player while the row is on
        // screen.
        val postPlayer = (list.findViewHolderForAdapterPosition(0) as ToroPlayer).playerView as PlayerView
        waitUntil { postPlayer.player != null }
        list.scrollToPosition(1)
        comment(list, "Comment 1")
        scrollToEnd(list)
        comment(list, "Comment 25")
        // The post's row, scrolled away, gives its player back.
        waitUntil { postPlayer.player == null }
    }

    @Test
    fun job19_commentAndReplyWithMention() {
        start()
        val home = homeList()
        row(home, "Triple").views.commentsIcon.performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_comments }
        val fragment = current<PostFragment>()
        val list = list(fragment, R.id.comments_list)
        val input = fragment.requireView().findViewById<EditText>(R.id.etComment)
        val suggestions = fragment.requireView().findViewById<RecyclerView>(R.id.search_users)
        comment(list, "Nice @alice")

        // Typing "@bo" suggests bob; picking him completes the nickname.
        input.setText("GG @b"); input.setSelection(input.length()); input.text.append("o")
        waitUntil { suggestions.isShown && suggestions.childCount > 0 }
        suggestions.getChildAt(0).performClick()
        // Picking the suggestion completes "@bo" to "@bob" in place.
        assertEquals("GG @bob", input.text.toString())
        input.text.append(" well played")
        fragment.requireView().findViewById<View>(R.id.tvSend).performClick()
        comment(list, "GG @bob well played")
        server.snapshot { assertTrue(comments.values.any { it.text == "GG @bob well played" && it.userUuid == me }) }

        // Reply to bob's comment: the input starts with his @nickname.
        comment(list, "Nice @alice").itemView.findViewById<View>(R.id.reply).performClick()
        // Reply fills the input with the author's @nickname followed by a space.
        assertEquals("@bob ", input.text.toString())
        input.text.append("thanks")
        fragment.requireView().findViewById<View>(R.id.tvSend).performClick()
        waitUntil { server.snapshot { comments.values.any { it.text == "@bob thanks" } } }

        // A tap on a mention opens that user's profile.
        comment(list, "@bob thanks")
        // Remembers how many items were shown before leaving, for comparison on return.
        val shown = list.adapter!!.itemCount
        clickLink(comment(list, "Nice @alice").itemView.findViewById(R.id.message), "@alice")
        waitUntil { nav.currentDestination?.id == R.id.navigation_profile_uuid }
        // The mention of alice opens her own profile by uuid.
        assertEquals(me, nav.currentBackStackEntry!!.arguments!!.getString("uuid"))

        // Back on the comments, the new view loads the first page again and shows each comment once.
        nav.popBackStack()
        val back = current<PostFragment>()
        waitUntil { back.requireView().findViewById<View>(R.id.loader).visibility == View.GONE }
        // The rebuilt screen must show the same count, with no comment added twice.
        assertEquals(shown, list(back, R.id.comments_list).adapter!!.itemCount)

        // Back on the feed, the post shows its new comment count.
        nav.popBackStack(R.id.navigation_home, false)
        // Triple now has 3 comments: bob's and the two sent above.
        waitUntil { row(homeList(), "Triple").views.commentsCounter.text.toString() == "3" }
    }

    @Test
    fun job20_likeAndDeleteComments() {
        start()
        row(homeList(), "Triple").views.commentsIcon.performClick()
        val fragment = current<PostFragment>()
        val list = list(fragment, R.id.comments_list)
        val bobs = comment(list, "Nice @alice")
        val bobsComment = server.snapshot { comments.values.first { it.text == "Nice @alice" } }
        bobs.itemView.findViewById<CheckBox>(R.id.like_icon).performClick()
        // The server's comment object is polled until the like arrives, then until it is removed.
        waitUntil { me in bobsComment.likes }
        bobs.itemView.findViewById<CheckBox>(R.id.like_icon).performClick()
        waitUntil { me !in bobsComment.likes }
        // Only one's own comments offer the delete menu.
        assertFalse(bobs.itemView.findViewById<View>(R.id.comment).performLongClick())

        val input = fragment.requireView().findViewById<EditText>(R.id.etComment)
        input.setText("mine")
        fragment.requireView().findViewById<View>(R.id.tvSend).performClick()
        val mine = comment(list, "mine")
        // Its row, reused for bob's comment as a scrolled list does, offers no delete menu.
        val minePosition = mine.bindingAdapterPosition
        list.adapter!!.bindViewHolder(mine, comment(list, "Nice @alice").bindingAdapterPosition)
        assertFalse(mine.itemView.findViewById<View>(R.id.comment).performLongClick())
        list.adapter!!.bindViewHolder(mine, minePosition)
        val before = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(mine.itemView.findViewById<View>(R.id.comment).performLongClick())
        ShadowPopupMenu.getLatestPopupMenu().also { assertTrue(it !== before) }.choose(R.id.delete_comment_delete)
        waitUntil { server.snapshot { comments.values.none { it.text == "mine" } } }
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast())
        // This screen has no post row, so after deleting "mine" only bob's comment is left.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun job21_gameFeedPagesByGame() {
        startServer()
        // 25 Starfall clips, all older than Triple.
        addOlderPosts(25, STARFALL)
        // Quiet reuses Kartway's game data under its own uuid and has no posts.
        server.snapshot { games[QUIET] = BackendServer.Game(QUIET, "Quiet", games.getValue(KARTWAY).json, null) }
        start()
        // The Starfall link in Triple's author-and-game line opens that game's feed.
        clickLink(row(homeList(), "Triple").views.about, "Starfall")
        waitUntil { nav.currentDestination?.id == R.id.navigation_games_feed }
        val wrapper = current<GamesFeedWrapperFragment>()
        // Waits for the resumed GamesFeedFragment of that game whose view exists. The wrapper's
        // other child fragments are skipped.
        fun feedOf(game: String) = waitFor {
            wrapper.childFragmentManager.fragments.filterIsInstance<GamesFeedFragment>()
                .firstOrNull { it.requireArguments().getString("game_uuid") == game && it.isResumed && it.view != null }
        }
        val starfall = list(feedOf(STARFALL))
        waitUntil { starfall.adapter!!.itemCount == 20 }
        // The first page is Triple plus Clip 25 down to Clip 7, which makes 20.
        assertEquals(listOf("Triple") + (25 downTo 7).map { "Clip $it" }, titles(starfall))
        // The game name is no link inside a game's own feed.
        val about = row(starfall, "Triple").views.about.text as Spanned
        // Only one span is left, so the game name carries no link.
        assertEquals(1, about.getSpans(0, about.length, ClickableSpan::class.java).size)
        scrollToEnd(starfall)
        // The next page adds Clip 6 down to Clip 1, 26 in all.
        waitUntil { starfall.adapter!!.itemCount == 26 }

        // Picking the other game in the list shows its feed.
        val games = wrapper.requireView().findViewById<RecyclerView>(R.id.list_games)
        waitUntil { games.childCount == 3 }
        // Child 1 is Kartway and child 2 is Quiet, as the feeds opened here show.
        games.getChildAt(1).performClick()
        val kartway = list(feedOf(KARTWAY))
        waitUntil { kartway.adapter!!.itemCount > 0 }
        assertEquals(listOf("Last lap"), titles(kartway))
        // A game without posts shows its empty state.
        games.getChildAt(2).performClick()
        fun emptyStateOf(game: String) = feedOf(game).requireView().findViewById<View>(R.id.empty_state)
        waitUntil { emptyStateOf(QUIET).isShown }

        // Back from a post's comments, the pages show as they were: no placeholder, the empty state kept.
        wrapper.requireView().findViewById<RecyclerView>(R.id.list_games).getChildAt(1).performClick()
        row(list(feedOf(KARTWAY)), "Last lap").views.commentsIcon.performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_comments }
        // Back goes through the activity's dispatcher, as the system back button would.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { nav.currentDestination?.id == R.id.navigation_games_feed }
        val restored = feedOf(KARTWAY)
        assertEquals(listOf("Last lap"), titles(list(restored)))
        // The restored page shows its posts without the loading placeholder.
        assertFalse(restored.requireView().findViewById<View>(R.id.post_placeholder).isShown)
        // The game list is waited on again because it is rebuilt with the restored view.
        waitFor { wrapper.requireView().findViewById<RecyclerView>(R.id.list_games).getChildAt(2) }.performClick()
        waitUntil { emptyStateOf(QUIET).isShown && !feedOf(QUIET).requireView().findViewById<View>(R.id.post_placeholder).isShown }
    }

    companion object {
        /**
         * Game uuids used as keys in the backend's games and as game_uuid arguments of the game
         * feeds.
         */
        const val STARFALL = "7b0c6c1e-1111-4a8e-9c1a-000000000001"
        const val KARTWAY = "7b0c6c1e-1111-4a8e-9c1a-000000000002"
        const val QUIET = "7b0c6c1e-1111-4a8e-9c1a-000000000003"
    }
}
