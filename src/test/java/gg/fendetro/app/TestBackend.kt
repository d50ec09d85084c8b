package gg.fendetro.app

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.SimpleStorage
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Starts the backend stand-in on the port that the app's `hostname` setting names (res/xml/remote_config_defaults). */
object TestBackend {
    const val PORT = 18086
    val EXAMPLE_DATA = File("stubs/backend/example-data.json")
    private var server: BackendServer? = null

    fun start(dataFile: File? = null): BackendServer {
        server?.stop()
        return BackendServer(dataFile).also { it.start(PORT); server = it }
    }

    /** Leaves the app signed in as [nickname], as a finished phone sign-in would; call before the activity starts. */
    fun signIn(server: BackendServer, nickname: String): String {
        val uuid = server.userByNickname(nickname)!!.uuid
        val storage = SimpleStorage(ApplicationProvider.getApplicationContext()) { System.currentTimeMillis() }
        storage.setString(AuthProvider.TOKEN_KEY, server.newToken(uuid))
        storage.setString(AuthProvider.UUID_KEY, uuid)
        storage.setBoolean(AuthProvider.IS_LOGGED_IN, true)
        return uuid
    }

    /** Runs the main looper until [condition] holds: the app's network calls answer on background threads. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [value] gives something, and returns it. */
    fun <T : Any> waitFor(value: () -> T?): T {
        var result: T? = null
        waitUntil { value().also { result = it } != null }
        return result!!
    }

    /** The [T] that the nav host of [activity] shows, once it has its view (with [resumed], once it is resumed). */
    inline fun <reified T : Fragment> current(activity: FragmentActivity, resumed: Boolean = false): T = waitFor {
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<T>()?.firstOrNull()?.takeIf { if (resumed) it.isResumed else it.view != null }
    }
}
