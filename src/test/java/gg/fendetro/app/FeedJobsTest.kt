package gg.fendetro.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.ui.home.HomeFragment
import gg.fendetro.app.ui.home.PostsAdapter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class FeedJobsTest {
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    private var me = ""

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

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun explore() {
        start()
        val home = current<HomeFragment>()
        val list = home.requireView().findViewById<RecyclerView>(R.id.posts_list)
        waitUntil { list.childCount > 0 }
        val start = System.currentTimeMillis()
        waitUntil(15_000) { System.currentTimeMillis() - start > 4000 }
        for (i in 0 until list.childCount) {
            val h = list.getChildViewHolder(list.getChildAt(i)) as PostsAdapter.PostViewHolder
            println("ROW $i: " + texts(h.itemView) + " playing=" + h.isPlaying + " player=" + h.views.player.player?.playbackState)
        }
        println("placeholder " + home.requireView().findViewById<View>(R.id.post_placeholder).visibility)
    }
}
