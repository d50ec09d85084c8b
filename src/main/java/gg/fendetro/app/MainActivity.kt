/*
 * Hosts the app's navigation graph and its bottom navigation bar, and keeps the window, the bar
 * and an import overlay in step with the current destination. Each destination change closes the
 * overlay, then may redirect the user: guests go to login for protected screens, and a running
 * recording forces the recorder screen. Otherwise it sets the keyboard mode, the bar's visibility
 * and its color. The activity also serves as the posts list's player and sharing callback.
 * Fragments can rewrite window insets through the insets listener pair.
 */
package gg.fendetro.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.databinding.ActivityMainBinding
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.ui.home.PostsAdapter
import gg.fendetro.app.ui.home.PostsAdapter.PlayerCallback.Orientation
import gg.fendetro.app.ui.main.MainViewModel
import gg.fendetro.app.utils.fadeIn
import gg.fendetro.app.utils.fadeOut
import gg.fendetro.app.utils.getDrawableCompat
import gg.fendetro.app.utils.hideKeyboard
import gg.fendetro.app.views.InternetStatus
import javax.inject.Inject
import kotlin.math.roundToInt

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PostsAdapter.PlayerCallback, PostsAdapter.SharingCallback {

    private lateinit var views: ActivityMainBinding
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Mirrors whether the import container is faded in; updateImportState compares against it, so
     * only real changes animate and swap the icon.
     */
    private var importShown: Boolean = false
    /**
     * Stays null until the first connectivity value arrives, so the first "connected" reading
     * never shows a restored banner; only a false followed by true does.
     */
    private var latestConnectionStatus: Boolean? = null

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var postRepository: PostRepository

    @Inject
    lateinit var recordingsHandler: RecordingsHandler

    override fun onStart() {
        super.onStart()

        // Set in onStart, so the navigation bar color is reapplied every time the activity becomes
        // visible again.
        window.navigationBarColor = resources.getColor(R.color.background_gray, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCenter.start(
            application, "<APP_CENTER_APP_SECRET>",
            Analytics::class.java, Crashes::class.java
        )

        views = ActivityMainBinding.inflate(layoutInflater)
        setContentView(views.root)

        // The decor view pads itself by the system window insets, after an optional fragment
        // listener has had the chance to replace them. Consuming the insets afterwards keeps child
        // views from padding for them a second time.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val insets = insetsListener?.invoke(insets) ?: insets
            view.updatePadding(
                left = insets.systemWindowInsetLeft,
                top = insets.systemWindowInsetTop,
                right = insets.systemWindowInsetRight,
                bottom = insets.systemWindowInsetBottom
            )
            insets.consumeSystemWindowInsets()
        }

        // Lets the layout extend behind the navigation bar, while the inset padding above keeps
        // the content clear of it.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        if (authProvider.showStartAuth()) {
            navController.navigate(R.id.action_global_login)
        }

        mainViewModel.needSetInfo.observe(this) {
            if (it) {
                navController.navigate(R.id.action_to_info)
            }
        }

        // Enlarges the icon of the third bar item before the bar is bound to the nav controller.
        prepareBottomNavigationView(views.navView)

        val navController = findNavController(R.id.nav_host_fragment)

        views.navView.setupWithNavController(navController)

        // This bar item never navigates by itself: a guest is sent to login, and a signed-in user
        // toggles the import overlay. Returning true marks the click as handled.
        views.navView.menu.findItem(R.id.navigation_video_select_button)
            .setOnMenuItemClickListener {
                if (!authProvider.isAuthorized) {
                    navController.navigate(R.id.action_global_login)
                } else {
                    updateImportState(!importShown)
                }
                return@setOnMenuItemClickListener true
            }

        // Every destination change closes the import overlay first, so it never stays open over a
        // new screen.
        navController
            .addOnDestinationChangedListener { _, destination, _ ->
                updateImportState(false)

                // Guests heading to a protected screen are sent to the login graph, with the
                // requested destination's id passed under "referrer". Returning skips the UI
                // updates for the abandoned destination, because the login navigation fires this
                // listener again.
                if (!authProvider.isAuthorized && NEED_AUTH_DESTINATIONS.any { it == destination.id }) {
                    navController.navigate(
                        R.id.login_navigation,
                        bundleOf("referrer" to destination.id)
                    )
                    return@addOnDestinationChangedListener
                }

                // While a recording runs, any other destination bounces back to the recorder.
                // Comparing the id first stops the recorder's own arrival from looping.
                if (recordingsHandler.recordingState.value is RecordingState.RunningState &&
                    destination.id != R.id.navigation_import_recorder
                ) {
                    navController.navigate(R.id.navigation_import_recorder)
                    return@addOnDestinationChangedListener
                }

                // Resize the window for the keyboard on the comments page, pan elsewhere.
                if (destination.id == R.id.navigation_comments) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }

                // Hide or show bottom menu
                when (destination.id) {
                    // Full-screen flows such as onboarding, login steps, comments, settings and
                    // the video editing screens hide the bar; every other destination shows it.
                    R.id.navigation_about,
                    R.id.navigation_auth_social_network,
                    R.id.navigation_birthday,
                    R.id.navigation_code,
                    R.id.navigation_comments,
                    R.id.navigation_credentials,
                    R.id.navigation_dev_settings,
                    R.id.navigation_games_follow,
                    R.id.navigation_import_other,
                    R.id.navigation_import_recorder,
                    R.id.navigation_invite_contact_on_boarding,
                    R.id.navigation_login,
                    R.id.navigation_nickname,
                    R.id.navigation_onboarding,
                    R.id.navigation_settings,
                    R.id.navigation_video_edit,
                    R.id.navigation_video_publish -> {
                        hideBottomBar()
                    }
                    else -> {
                        showBottomBar()
                    }
                }

                // Update menu background color by given screen
                val navColor: Int = when (destination.id) {
                    // Profile and follower screens use asphalt grey for the bar; all other screens
                    // use base black.
                    R.id.navigation_followers,
                    R.id.navigation_following,
                    R.id.navigation_profile,
                    R.id.navigation_profile_uuid -> getColor(R.color.asphalt_grey)
                    else -> getColor(R.color.base_black)
                }

                views.navView.setBackgroundColor(navColor)
                // The overlay fades upward out of the bar color. The alphas work out as 255*0.96 =
                // 244.8, rounded to 245, then 255*0.64 = 163.2, rounded to 163, then 0 at the top.
                views.videoImportOverlay.background = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(
                        ColorUtils.setAlphaComponent(navColor, (255 * 0.96).roundToInt()),
                        ColorUtils.setAlphaComponent(navColor, (255 * 0.64).roundToInt()),
                        ColorUtils.setAlphaComponent(navColor, (255 * 0.0).roundToInt())
                    )
                )
            }

        views.importContainer.setOnClickListener { updateImportState(false) }
        views.screenRecord.setOnClickListener {
            navController.navigate(R.id.navigation_import_recorder)
        }
        views.other.setOnClickListener {
            navController.navigate(R.id.navigation_import_other)
        }

        // Losing the connection shows Disconnected on the first banner. Regaining it after a
        // recorded false clears the first banner and shows ConnectionRestored on the second, which
        // then hides after a delay. A true that follows null or true changes nothing.
        mainViewModel.internetConnected.observe(this) { isConnected ->
            if (isConnected) {
                val latestStatus = latestConnectionStatus
                if (latestStatus == false) {
                    views.internetStatusFirst.state = InternetStatus.State.None
                    views.internetStatusSecond.state = InternetStatus.State.ConnectionRestored
                    views.internetStatusSecond.hideWithDelay()
                }
            } else {
                views.internetStatusFirst.state = InternetStatus.State.Disconnected
                views.internetStatusSecond.state = InternetStatus.State.None
            }

            latestConnectionStatus = isConnected
        }
    }

    override fun onStop() {
        super.onStop()

        // Hands the activity to the view model's tracking step each time it stops; the uuids
        // collected by trackViews sit in that same view model.
        mainViewModel.trackingViews(this)
    }

    private fun showBottomBar() {
        views.navView.visibility = View.VISIBLE
    }

    private fun hideBottomBar() {
        views.navView.visibility = View.GONE
    }

    /**
     * Looks the controller up from the nav host fragment on every access instead of caching it.
     */
    private val navController: NavController
        get() = this.findNavController(R.id.nav_host_fragment)

    private fun prepareBottomNavigationView(navView: BottomNavigationView) {
        // A null tint list keeps each icon's own colors, so the state icons set in
        // updateImportState show as drawn.
        navView.itemIconTintList = null
        // The bar's first child is its menu view, and index 2 is its third item. That icon is set
        // to 36dp on each side; at a density of 3.0 this is 108px, and toInt truncates any
        // fraction.
        val bottomNav = navView.getChildAt(0) as BottomNavigationMenuView

        val view: View = bottomNav.getChildAt(2)
        val iconView = view.findViewById<View>(com.google.android.material.R.id.icon)
        val layoutParams = iconView.layoutParams
        val displayMetrics = resources.displayMetrics
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 36f,
            displayMetrics
        ).toInt()
        layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 36f,
            displayMetrics
        ).toInt()
        iconView.layoutParams = layoutParams
    }

    private fun updateImportState(show: Boolean) {
        // Returns early when nothing changes, so the close on every destination change costs
        // nothing while the overlay is already hidden.
        if (importShown == show) {
            return
        }

        // Opening also needs authorization; a guest is sent to the login graph and the overlay
        // stays closed.
        if (show && !authProvider.isAuthorized) {
            navController.navigate(R.id.login_navigation)
            return
        }
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        @DrawableRes val icon: Int
        if (show) {
            views.importContainer.fadeIn().setDuration(shortAnimTime)
            icon = R.drawable.video_import_shown
        } else {
            views.importContainer.fadeOut().setDuration(shortAnimTime)
            icon = R.drawable.video_import_hidden
        }
        // The menu icon tracks the overlay state, switching between the shown and hidden
        // drawables.
        views.navView.menu.findItem(R.id.navigation_video_select_button)
            .icon = getDrawableCompat(icon)

        importShown = show
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Reads the requested orientation back; any other value, such as unspecified or sensor, reads
     * as Other.
     */
    override var orientation: Orientation
        get() {
        return when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> Orientation.Portrait
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> Orientation.Landscape
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> Orientation.ReverseLandscape

            else -> Orientation.Other
        }
    }

        set(orientation) {
        requestedOrientation = when (orientation) {
            Orientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Orientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Orientation.ReverseLandscape -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

            Orientation.Other -> {
                // Other has no matching ActivityInfo constant, so callers may only set the three
                // concrete orientations.
                throw IllegalArgumentException("Can't set `Other` orientation")
            }
        }
    }

    override fun trackViews(postUuid: String) {
        // Only records the uuid in the view model's list; nothing is reported here.
        mainViewModel.trackViewsPostUuid.add(postUuid)
    }

    override fun sharePost(urlVideo: String) {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, urlVideo)
            type = "text/plain"
        }.also {
            // A null title gives the system chooser its default heading; the post URL is shared as
            // plain text.
            startActivity(Intent.createChooser(it, null))
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard before going back, so it doesn't linger over the previous screen.
        hideKeyboard()
        super.onBackPressed()
    }

    private var insetsListener: ((WindowInsetsCompat) -> WindowInsetsCompat)? = null

    /**
     * Replaces any earlier listener. Requesting insets forces a fresh dispatch, so the new
     * listener takes effect right away instead of waiting for the next inset change.
     */
    fun setInsetsListener(listener: (WindowInsetsCompat) -> WindowInsetsCompat) {
        insetsListener = listener
        ViewCompat.requestApplyInsets(window.decorView)
    }

    fun removeInsetsListener(listener: (WindowInsetsCompat) -> WindowInsetsCompat) {
        // Clears only when the caller passes the very listener now installed, so one fragment
        // leaving can't remove a listener that another has since set.
        if (insetsListener != listener) return

        insetsListener = null
        ViewCompat.requestApplyInsets(window.decorView)
    }

    companion object {
        /**
         * Destinations that a signed-out user is redirected away from, into login.
         */
        private val NEED_AUTH_DESTINATIONS = arrayOf(
            R.id.navigation_like,
            R.id.navigation_profile,
        )
    }
}
