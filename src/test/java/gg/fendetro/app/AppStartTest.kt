package gg.fendetro.app

import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndOpensSignIn() {
        TestBackend.start()
        val app = ApplicationProvider.getApplicationContext<FendetroApp>()
        assertNotNull(app.authProvider)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val destination = activity.findNavController(R.id.nav_host_fragment).currentDestination
        assertTrue(destination.toString(), destination?.id == R.id.navigation_login)
    }
}
