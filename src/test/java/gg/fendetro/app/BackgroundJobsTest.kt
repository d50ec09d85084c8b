/*
 * Tests the app's background work. One part is the two connectivity banners fed by
 * MainViewModel.internetConnected. Another is reporting watched posts through
 * TrackingViewsIntentService when the activity stops. The last is the notifications that
 * FirebaseNotificationsService builds from data messages, with the deep links they carry. Each
 * test starts the example backend with alice signed in. The deliver helper clears all
 * notifications, hands a RemoteMessage to a fresh service and returns the tapped notification's
 * intent. destination and arguments then read the navigation deep-link extras out of that intent.
 */
package gg.fendetro.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.messaging.RemoteMessage
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.SimpleStorage
import gg.fendetro.app.ui.main.MainViewModel
import gg.fendetro.app.views.InternetStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 16: the connectivity banner, marking watched posts as seen, push messages. */
@RunWith(AppTestRunner::class)
class BackgroundJobsTest {
    private lateinit var server: BackendServer
    /**
     * Fetched anew on each access; it is the same application context for the whole test.
     */
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        // Runs before every test, so each one gets its own server and alice's session before any
        // activity is built.
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        TestBackend.signIn(server, "alice")
    }

    @Test
    fun bannerShowsDisconnectedOnLossAndRestoredWhenBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val connected = ViewModelProvider(activity)[MainViewModel::class.java].internetConnected
        val values = ArrayList<Boolean>()
        // observeForever keeps every emitted value, repeats included, so the test can count
        // emissions and not just read the latest state.
        connected.observeForever { values += it }
        val first = activity.findViewById<InternetStatus>(R.id.internet_status_first)
        val second = activity.findViewById<InternetStatus>(R.id.internet_status_second)
        // The first lookup finds the network: "restored" is not shown without a loss before it.
        TestBackend.waitUntil { values == listOf(true) }
        assertEquals(InternetStatus.State.None, first.state)
        assertEquals(InternetStatus.State.None, second.state)

        // Flipping the shadow's default network drives the app's connectivity updates. A loss must
        // show on the first banner only, and a return on the second only.
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        TestBackend.waitUntil { first.state == InternetStatus.State.Disconnected }
        assertEquals(1f, first.findViewById<View>(R.id.disconnected_container).alpha)
        assertEquals(InternetStatus.State.None, second.state)

        network.setDefaultNetworkActive(true)
        TestBackend.waitUntil { second.state == InternetStatus.State.ConnectionRestored }
        assertEquals(InternetStatus.State.None, first.state)
        assertEquals(1f, second.findViewById<View>(R.id.connection_restored_container).alpha)
        // It hides itself after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(InternetStatus.State.None, second.state)

        // A network that comes while online shows nothing.
        network.setDefaultNetworkActive(true)
        // At this point values are true, false, true, true. The fourth value is delivered but
        // moves neither banner.
        TestBackend.waitUntil { values.size == 4 }
        assertEquals(InternetStatus.State.None, second.state)
        assertEquals(InternetStatus.State.None, first.state)
    }

    @Test
    fun postsWatchedLongEnoughAreMarkedSeenWhenTheActivityStops() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.posts_list)
        // The post is read inside server.snapshot, the way backend state is read throughout these
        // tests.
        val watched = server.snapshot { posts.values.first { it.title == "Triple" }.uuid }
        // The newest post plays at the top of the feed; once it is past TRACING_VIEWS_TIME, the adapter's 2-s poll reports it.
        fun position() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<PlayerView>(R.id.player)?.player?.currentPosition ?: 0
        // The player's position only moves when the looper is idled, so each poll advances the
        // clock 100 ms until the first row's player is past 3 200 ms.
        TestBackend.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); position() > 3_200 }
        TestBackend.waitUntil { ViewModelProvider(controller.get())[MainViewModel::class.java].trackViewsPostUuid.isNotEmpty() }
        // Stopping the activity is what must start the upload service; the service's intent is
        // only recorded, not run.
        controller.pause().stop()
        val started = shadowOf(app as android.app.Application).nextStartedService
        assertEquals(TrackingViewsIntentService::class.java.name, started.component!!.className)
        // Robolectric does not run a started service by itself. The recorded intent is handed to a
        // built IntentService so that the upload actually reaches the server.
        Robolectric.buildIntentService(TrackingViewsIntentService::class.java, started).create().handleIntent()
        TestBackend.waitUntil { server.snapshot { seenViews.isNotEmpty() } }
        val alice = server.userByNickname("alice")!!.uuid
        // Exactly one pair of alice and the watched post is stored, and the post's view count
        // rises to 1.
        assertEquals(setOf(alice to watched), server.snapshot { seenViews.toSet() })
        assertEquals(1L, server.snapshot { posts[watched]!!.views })
        // Nothing is sent again at the next stop.
        controller.start().resume().pause().stop()
        // The earlier nextStartedService call consumed the first start, so null here means this
        // second stop started nothing.
        assertNull(shadowOf(app as android.app.Application).nextStartedService)
    }

    @Test
    fun tappingACommentNotificationOpensThePostsComments() {
        // Any post with at least one comment will do, so that the comments screen has something to
        // show.
        val post = server.snapshot { posts.values.first { p -> comments.values.any { it.postUuid == p.uuid } } }
        val intent = deliver("comment_of_post", "post_uuid" to post.uuid)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        TestBackend.waitUntil { nav.currentDestination?.id == R.id.navigation_comments }
        // The comments destination receives the post's uuid under the "uuid" argument.
        assertEquals(post.uuid, nav.currentBackStackEntry!!.arguments!!.getString("uuid"))
        // Without the player argument the screen shows the post's comments only.
        TestBackend.waitUntil { texts(activity.window.decorView).any { it.contains("Nice @alice") } }
    }

    @Test
    fun eachMessageOpensItsScreenAndTheTokenIsStored() {
        val bob = server.userByNickname("bob")!!.uuid
        // All six post events must open the comments screen with post_uuid as its uuid. An
        // invented uuid is enough because only the intent is inspected and no screen is opened.
        for (type in listOf("like_of_comment", "likes_of_comment", "comment_of_post", "likes_of_post", "like_of_post", "mention_in_comment")) {
            val intent = deliver(type, "post_uuid" to "p-$type")!!
            assertEquals(type, R.id.navigation_comments, destination(intent))
            assertEquals("p-$type", arguments(intent).getString("uuid"))
        }
        val intent = deliver("user_followed", "follower_uuid" to bob)!!
        assertEquals(R.id.navigation_profile_uuid, destination(intent))
        assertEquals(bob, arguments(intent).getString("uuid"))
        // Unknown events, or events without their uuid, show nothing.
        assertNull(deliver("user_followed", "post_uuid" to bob))
        assertNull(deliver("like_of_post", "follower_uuid" to bob))
        assertNull(deliver("something_else", "post_uuid" to bob))

        service().onNewToken("fcm-token-2")
        // A new SimpleStorage over the same context reads back what the service stored under
        // FCM_TOKEN.
        assertEquals("fcm-token-2", SimpleStorage(app) { System.currentTimeMillis() }.getString(AuthProvider.FCM_TOKEN))
    }

    // ---- helpers ----

    private fun service() = Robolectric.buildService(FirebaseNotificationsService::class.java).create().get()

    /** Hands a data message to the service; returns the intent that a tap on the notification starts, or null if none is shown. */
    private fun deliver(type: String, vararg data: Pair<String, String>): Intent? {
        // Clearing first means that singleOrNull sees only this message's notification. A message
        // that shows nothing then yields null rather than an earlier notification.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The title carries the event type, and it is checked on the notification to confirm that
        // the right one was read.
        val message = RemoteMessage.Builder("app@fcm").addData("event_type", type).addData("title", "Title $type")
            .addData("body", "Body").apply { data.forEach { addData(it.first, it.second) } }.build()
        service().onMessageReceived(message)
        val notification = manager.allNotifications.singleOrNull() ?: return null
        assertEquals("Title $type", notification.extras.getCharSequence("android.title").toString())
        // The content intent is a PendingIntent, and its shadow keeps the Intent it was created
        // from.
        return shadowOf(notification.contentIntent).savedIntent
    }

    /**
     * The navigation deep-link intent stores the destination ids as an int array, and the last one
     * is where navigation ends.
     */
    private fun destination(intent: Intent) = intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last()
    private fun arguments(intent: Intent) = intent.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!

    /**
     * Collects all TextView texts depth first, in child order. Views that are neither text nor
     * group add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
