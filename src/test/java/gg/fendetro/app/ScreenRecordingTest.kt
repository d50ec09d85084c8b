package gg.fendetro.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderFragment
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(AppTestRunner::class)
class ScreenRecordingTest {
    private val app get() = ApplicationProvider.getApplicationContext<FendetroApp>()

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
            println("PERMS " + names.toList())
            shadowOf(app).grantPermissions(*names)
            shadowActivity.receiveResult(
                request.intent, Activity.RESULT_OK,
                Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size))
            )
        }
    }

    @Test
    fun manualRecording() {
        val server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        TestBackend.signIn(server, "alice")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        activity.findViewById<View>(R.id.navigation_video_select_button).performClick()
        activity.findViewById<View>(R.id.screen_record).performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_import_recorder }
        activity.findViewById<View>(R.id.manual_tab).performClick()
        val recorder = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ScreenRecorder>().single()
        lateinit var manual: Fragment
        waitUntil {
            manual = recorder.childFragmentManager.fragments.filterIsInstance<ManualRecorderFragment>().firstOrNull()
                ?: return@waitUntil false
            manual.isResumed
        }
        answerRequests(activity)
        manual.requireView().findViewById<View>(R.id.start_recording).performClick()
        val consent = answerRequests(activity)!!
        println("CONSENT " + consent.intent + " " + consent.requestCode)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        val countdown = manual.requireView().findViewById<TextView>(R.id.countdown)
        waitUntil { countdown.isShown }
        println("COUNTDOWN " + countdown.text)
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        val serviceIntent = shadowOf(app).nextStartedService
        println("SERVICE " + serviceIntent + " " + serviceIntent.extras?.keySet())
    }
}
