/*
 * Start-up tests run under Robolectric. A fresh backend with no session must end on the login
 * destination. A signed-in user must be able to walk the bottom bar through all four tabs and get
 * a Hilt-built SearchViewModel on the search screen. In both tests the backend is started, and
 * alice signed in where needed, before MainActivity is built and set up.
 */
package gg.fendetro.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.ui.search.SearchFragment
import gg.fendetro.app.ui.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun firstRunStartsTheAppAndOpensSignIn() {
        // No sign-in happens here, which is what makes the login destination the expected end
        // point.
        TestBackend.start()
        val app = ApplicationProvider.getApplicationContext<FendetroApp>()
        // Both must already exist on the application object created by the runner, before any
        // activity is built.
        assertNotNull(app.authProvider)
        assertNotNull(app.flags)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The destination is polled rather than checked once, because the move to login may come
        // after setup returns.
        waitUntil { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.navigation_login }
    }

    @Test
    fun bottomBarMovesBetweenScreensWithTheirHiltViewModels() {
        val server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        TestBackend.signIn(server, "alice")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Each id is both the bar item's view id and its destination id. Every click must change
        // the current destination and also mark that item selected in the bar. Home is visited
        // last.
        for (item in listOf(R.id.navigation_search, R.id.navigation_like, R.id.navigation_profile, R.id.navigation_home)) {
            activity.findViewById<android.view.View>(item).performClick()
            waitUntil { navController.currentDestination?.id == item }
            assertEquals(item, bottomBar.selectedItemId)
        }
        activity.findViewById<android.view.View>(R.id.navigation_search).performClick()
        // The view model is only requested once the search fragment is the shown screen, so the
        // provider below is scoped to it.
        waitUntil { currentFragment(activity) is SearchFragment }
        // The default factory could not build SearchViewModel (its constructor takes a SearchModel): Hilt's does.
        assertNotNull(ViewModelProvider(currentFragment(activity)!!)[SearchViewModel::class.java])
    }

    /**
     * Returns the nav host, which is the primary navigation fragment. Its first child is the
     * screen shown now, or null before any is attached.
     */
    private fun currentFragment(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
}
