/*
 * Robolectric tests of first run and sign-in: continuing as a guest, replacing a stale anonymous
 * token, phone sign-in with a code, referral links, profile info for new users, and onboarding.
 * Each test gets a fresh BackendServer in @Before. Tests that seed SimpleStorage with tokens or
 * flags must do so before launch builds MainActivity, and afterwards they check the same
 * AuthProvider keys. Progress is polled with TestBackend.waitUntil against the navigation
 * destination, views found by fragment, or the server's snapshot. The default time zone is
 * restored after each test, because one test changes it.
 */
package gg.fendetro.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.R as MaterialR
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.SimpleStorage
import gg.fendetro.app.ui.login.BirthdayFragment
import gg.fendetro.app.ui.login.PhoneAsLoginFragment
import gg.fendetro.app.ui.login.code.CodeFragment
import gg.fendetro.app.ui.login.nickname.NicknameFragment
import gg.fendetro.app.ui.onboarding.OnBoardingWrapperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** Issue 9: first run, skipping registration, phone sign-in, profile info, onboarding, referral, push credentials. */
@RunWith(AppTestRunner::class)
class SignInTest {
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    /**
     * Built on the application context with a current-time clock. The tests read and write
     * AuthProvider's keys through it, both before and after launch.
     */
    private val storage by lazy { SimpleStorage(ApplicationProvider.getApplicationContext()) { System.currentTimeMillis() } }

    @Before
    fun startBackend() {
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
    }

    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun firstRunContinuesWithoutRegistrationOnAnAnonymousToken() {
        launch()
        assertAt(R.id.navigation_login)
        // The guest choice is a link inside a text, so it is clicked through its span.
        clickLink(activity.findViewById(R.id.no_reg_text), "Continue without registration")
        TestBackend.waitUntil { at(R.id.navigation_home) }
        // Choosing the guest path stores the no-registration flag.
        assertTrue(storage.getBoolean(AuthProvider.IS_NO_REG))
        // The feed is asked for with the anonymous token that the app obtained for itself.
        TestBackend.waitUntil { feedCount() > 0 }
        val token = storage.getString(AuthProvider.TOKEN_KEY)!!
        // The token now stored maps on the server to a user marked noReg.
        assertTrue(server.snapshot { users[tokens[token]]!!.noReg })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_view).visibility)
        // A guest's protected tab opens the sign-in choice, and back leaves it for the feed.
        activity.findViewById<View>(R.id.navigation_profile).performClick()
        TestBackend.waitUntil { at(R.id.navigation_login) }
        activity.onBackPressedDispatcher.onBackPressed()
        TestBackend.waitUntil { at(R.id.navigation_home) }
    }

    @Test
    fun expiredKeyIsReplacedByANewAnonymousToken() {
        storage.setBoolean(AuthProvider.IS_NO_REG, true)
        // Seeds a guest state with a token the server does not know, before the app starts.
        storage.setString(AuthProvider.TOKEN_KEY, "stale-key")
        launch()
        // The server answers error_code 4; the app maps it to 401, obtains a new token and retries.
        TestBackend.waitUntil { feedCount() > 0 }
        val token = storage.getString(AuthProvider.TOKEN_KEY)!!
        assertNotEquals("stale-key", token)
        assertTrue(server.snapshot { users[tokens[token]]!!.noReg })
        // The stored uuid is updated to the user of the new token.
        assertEquals(server.snapshot { tokens[token] }, storage.getString(AuthProvider.UUID_KEY))
    }

    @Test
    fun phoneSignInWithCodeAndPushCredentials() {
        launch()
        // Stops on the code screen, with a code already sent and the timer running.
        val code = enterPhone("+15550000001")
        // The push token arrives (FCM calls the service) while the code screen is open.
        Robolectric.buildService(FirebaseNotificationsService::class.java).create().get().onNewToken("fcm-token-1")
        val input = code.requireView().findViewById<EditText>(R.id.edit_text)
        val confirm = code.requireView().findViewById<View>(R.id.confirm_button)
        val timer = code.requireView().findViewById<TextView>(R.id.timer)
        val resend = code.requireView().findViewById<TextView>(R.id.code_resend_text)
        assertEquals(View.VISIBLE, timer.visibility)
        // The mask keeps five digits and enables confirm only when all five are there.
        input.setText("12a34")
        assertEquals("1234", input.text.toString())
        assertFalse(confirm.isEnabled)
        // A wrong code shows its error and keeps the user on the code screen.
        val right = server.lastPhoneCode!!
        // Chooses whichever of two codes differs from the right one, so the attempt is sure to be
        // wrong.
        input.setText(if (right == "11111") "22222" else "11111")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        TestBackend.waitUntil { code.requireView().findViewById<TextInputLayout>(R.id.text_input_layout).error != null }
        assertEquals(activity.getString(R.string.wrong_code), code.requireView().findViewById<TextInputLayout>(R.id.text_input_layout).error.toString())
        assertAt(R.id.navigation_code)
        // After a minute "Send again" asks for a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.GONE, timer.visibility)
        clickLink(resend, "Send again")
        // Waits until the server holds a different code and the timer has restarted.
        TestBackend.waitUntil { server.lastPhoneCode != right && timer.visibility == View.VISIBLE }
        input.setText(server.lastPhoneCode)
        confirm.performClick()
        TestBackend.waitUntil { at(R.id.navigation_home) }
        val alice = server.userByNickname("alice")!!.uuid
        assertEquals(alice, storage.getString(AuthProvider.UUID_KEY))
        assertTrue(storage.getBoolean(AuthProvider.IS_LOGGED_IN))
        TestBackend.waitUntil { server.snapshot { pushCredentials.values.any { it["token"] == "fcm-token-1" } } }
        // Exactly one push credential exists, and it belongs to alice, so the earlier token is
        // sent once she is signed in.
        assertEquals(alice, server.snapshot { pushCredentials.values.single()["user_uuid"] })
    }

    @Test
    fun referralLinkIsTrackedAndSentWithTheSignInOfANewUser() {
        val inviter = server.userByNickname("bob")!!.uuid
        // The app's links from outside (invites, posts, desktop sign-in) resolve to MainActivity.
        val packageManager = ApplicationProvider.getApplicationContext<FendetroApp>().packageManager
        // Each link is resolved through the package manager, which checks the activity's intent
        // filters without launching anything.
        for (link in listOf("https://fendetro.example/inviter-ref/$inviter", "http://fendetro.example/post/p1", "https://fendetro.example/desktop-auth/1")) {
            val resolved = packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0)
            assertEquals(MainActivity::class.java.name, resolved?.activityInfo?.name)
        }
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://fendetro.example/inviter-ref/$inviter")))
        // Opening the invite link makes the app report an install to the server, carrying the
        // inviter.
        TestBackend.waitUntil { server.snapshot { installs.isNotEmpty() } }
        assertEquals(inviter, server.snapshot { installs.single()["inviter_uuid"].asString })
        // A number not in the example data, so signing in creates a new user.
        val code = enterPhone("+15550000077")
        code.requireView().findViewById<EditText>(R.id.edit_text).setText(server.lastPhoneCode)
        code.requireView().findViewById<View>(R.id.confirm_button).performClick()
        // A new user is asked for the profile info first.
        TestBackend.waitUntil { at(R.id.navigation_birthday) }
        val user = server.snapshot { users.values.single { it.phone == "+15550000077" } }
        // The new user is stored with the inviter from the install.
        assertEquals(inviter, user.inviter)
        assertEquals(user.uuid, storage.getString(AuthProvider.UUID_KEY))
    }

    @Test
    fun newUserGivesBirthdayAndNicknameThenOnboardsAndFollowsAGame() {
        // West of UTC, where the picker's day (UTC midnight) is the evening before in local time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        signInWithoutInfo()
        launch()
        TestBackend.waitUntil { at(R.id.navigation_birthday) }
        val birthday = fragment<BirthdayFragment>()
        // Returns the picked day as UTC midnight millis, which is what the picker yields.
        val picked = pickBirthday(birthday, yearsAgo = 20)
        birthday.requireView().findViewById<View>(R.id.confirm_button).performClick()
        TestBackend.waitUntil { at(R.id.navigation_nickname) }
        val nickname = confirmNickname("carol")
        // While the check runs, the button is off and the keyboard's "Next" sends nothing more.
        assertFalse(nickname.requireView().findViewById<View>(R.id.confirm_button).isEnabled)
        // Sent while the nickname is being checked, and it must not trigger a second submit.
        nickname.requireView().findViewById<EditText>(R.id.edit_text).onEditorAction(EditorInfo.IME_ACTION_NEXT)
        TestBackend.waitUntil { at(R.id.navigation_onboarding) }
        val user = server.userByNickname("carol")!!
        // The picked day itself.
        assertEquals(String.format("%tY.%<tm.%<td", Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = picked }), user.birthday)

        val onboarding = fragment<OnBoardingWrapperFragment>()
        val next = onboarding.requireView().findViewById<TextView>(R.id.next)
        // Each click moves one page, and idle lets the page change settle. Three clicks reach the
        // last page.
        repeat(3) { next.performClick(); idle() }
        assertEquals(activity.getString(R.string.on_boarding_text_finish), next.text.toString())
        val list = onboarding.requireView().findViewById<RecyclerView>(R.id.list)
        // Waits for the two items to load before following the first.
        TestBackend.waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.follow_button).performClick()
        // Game follows are pairs, and the first element is the follower's uuid.
        TestBackend.waitUntil { server.snapshot { gameFollows.any { it.first == user.uuid } } }
        next.performClick()
        TestBackend.waitUntil { at(R.id.navigation_invite_contact_on_boarding) }
    }

    @Test
    fun tooYoungOrTakenNicknameStopsTheInfoStep() {
        signInWithoutInfo()
        launch()
        TestBackend.waitUntil { at(R.id.navigation_birthday) }
        val birthday = fragment<BirthdayFragment>()
        val confirm = birthday.requireView().findViewById<View>(R.id.confirm_button)
        // Twelve years is refused, with a toast and confirm disabled, while fourteen years is
        // accepted.
        pickBirthday(birthday, yearsAgo = 12)
        assertFalse(confirm.isEnabled)
        assertEquals(activity.getString(R.string.birth_error_years), ShadowToast.getTextOfLatestToast())
        pickBirthday(birthday, yearsAgo = 14)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        TestBackend.waitUntil { at(R.id.navigation_nickname) }
        // "bob" already exists in the example data, so the check reports the nickname as taken.
        val nickname = confirmNickname("bob")
        val layout = nickname.requireView().findViewById<TextInputLayout>(R.id.text_input_layout)
        TestBackend.waitUntil { layout.error != null }
        assertEquals(activity.getString(R.string.nickname_error), layout.error.toString())
        assertAt(R.id.navigation_nickname)
        // Although the birthday step passed, the server user still has no birthday while the
        // nickname is refused.
        assertNull(server.snapshot { users.values.single { it.phone == "+15550000099" }.birthday })
    }

    // ---- helpers ----

    private fun confirmNickname(text: String): NicknameFragment = fragment<NicknameFragment>().apply {
        requireView().findViewById<EditText>(R.id.edit_text).setText(text)
        requireView().findViewById<View>(R.id.confirm_button).performClick()
    }

    /** A phone user who signed in but has not given a birthday and nickname yet. */
    private fun signInWithoutInfo() {
        // Adds the user straight into the server's data with a random uuid and the phone number.
        // The snapshot returns the uuid out of the block.
        val uuid = server.snapshot { BackendServer.User(java.util.UUID.randomUUID().toString(), "+15550000099", false).also { users[it.uuid] = it }.uuid }
        // Stores a server-issued token, the uuid and the logged-in flag before launch, so the app
        // starts as this signed-in user.
        storage.setString(AuthProvider.TOKEN_KEY, server.newToken(uuid))
        storage.setString(AuthProvider.UUID_KEY, uuid)
        storage.setBoolean(AuthProvider.IS_LOGGED_IN, true)
    }

    private fun launch(intent: Intent? = null) {
        // With an intent, the activity is built from it as its launch intent, which is how links
        // from outside arrive.
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        activity = controller.setup().get()
        // Drains the main looper so work posted during setup runs before the test continues.
        idle()
    }

    /** From the first screen: "Sign in", type the number, confirm; returns the code screen once the code is sent. */
    private fun enterPhone(phone: String): CodeFragment {
        assertAt(R.id.navigation_login)
        activity.findViewById<View>(R.id.button_signin).performClick()
        TestBackend.waitUntil { at(R.id.navigation_credentials) }
        val page = fragment<PhoneAsLoginFragment>()
        page.requireView().findViewById<EditText>(R.id.edit_text).setText(phone)
        page.requireView().findViewById<View>(R.id.confirm_button).performClick()
        TestBackend.waitUntil { at(R.id.navigation_code) }
        val code = fragment<CodeFragment>()
        // Waits for the server to have issued a code and for the countdown to show.
        TestBackend.waitUntil { server.lastPhoneCode != null && code.requireView().findViewById<View>(R.id.timer).visibility == View.VISIBLE }
        return code
    }

    /** Opens the date picker, switches it to typing, types the day [yearsAgo] years back and confirms; returns it in UTC millis. */
    private fun pickBirthday(fragment: BirthdayFragment, yearsAgo: Int): Long {
        fragment.requireView().findViewById<View>(R.id.llDate).performClick()
        idle()
        // The picker is shown as a child of the BirthdayFragment, so it is looked up in that
        // fragment's child manager.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().requireDialog()
        // The header toggle switches the calendar to text input.
        dialog.findViewById<View>(MaterialR.id.mtrl_picker_header_toggle).performClick()
        idle()
        // Goes back the given number of years in local time, then sets the same year, month and
        // day at UTC midnight. That midnight is the value the picker works with.
        val day = Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo) }
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        }
        // The picker's text field takes the locale's short date pattern.
        val pattern = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toLocalizedPattern().replace(" ", "")
        dialog.findViewById<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_date).editText!!
            .setText(SimpleDateFormat(pattern).apply { timeZone = utc.timeZone }.format(utc.time))
        dialog.findViewById<View>(MaterialR.id.confirm_button).performClick()
        idle()
        return utc.timeInMillis
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun at(id: Int) = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == id
    /**
     * Compares resource names rather than ids, so a failure shows readable destinations.
     */
    private fun assertAt(id: Int) = assertEquals(activity.resources.getResourceName(id),
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id?.let { activity.resources.getResourceName(it) })

    private fun feedCount(): Int =
        activity.findViewById<RecyclerView?>(R.id.posts_list)?.adapter?.itemCount ?: 0

    /**
     * Walks the fragments depth-first, listing each fragment before its children, so fragments
     * nested in the nav host are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> fragment(): T {
        var found: T? = null
        TestBackend.waitUntil {
            // Takes the first fragment of the type that is resumed and has a view, and polls until
            // one exists.
            found = all(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }
            found != null
        }
        return found!!
    }

    private fun clickLink(view: TextView, text: String) {
        val spanned = view.text as Spanned
        // single fails unless exactly one clickable span covers exactly the given text.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .single { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == text }
            .onClick(view)
        // Lets the navigation or request that the click posted run.
        idle()
    }
}
