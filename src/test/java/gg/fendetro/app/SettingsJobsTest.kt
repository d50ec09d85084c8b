/*
 * Robolectric tests that run MainActivity against an in-process BackendServer seeded with
 * TestBackend.EXAMPLE_DATA. They cover profile editing, avatar and cover images, cover colour and
 * clip, linked social accounts, contact invites, the about screen's links and logout, developer
 * settings and desktop sign-in by code. Each test calls start first, which fills server, me and
 * activity, and the @After stop shuts the server down. Helpers reach screens through the bottom
 * bar and clicks, then poll with waitUntil or waitFor until the UI or the server's snapshot shows
 * the expected state. Activities the app starts for a result never really run: pickImage and
 * authorise read the started intent from the activity's shadow and hand a result back by hand.
 */
package gg.fendetro.app

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId
import gg.fendetro.app.TestBackend.waitFor
import gg.fendetro.app.TestBackend.waitUntil
import gg.fendetro.app.data.DevSettings
import gg.fendetro.app.ui.about.AboutFragment
import gg.fendetro.app.ui.desktop_auth.DesktopAuthDialog
import gg.fendetro.app.ui.devsettings.DevSettingsFragment
import gg.fendetro.app.ui.editor.importvideo.WebViewActivity
import gg.fendetro.app.ui.invitecontacts.InviteContactsFragment
import gg.fendetro.app.ui.profilesettings.ProfileSettingsFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AppTestRunner::class)
class SettingsJobsTest {
    /**
     * Assigned in start and shut down by stop after each test.
     */
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity
    /**
     * A getter, so each read looks up the controller again on the current activity.
     */
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * The signed-in user's uuid, set by start. It stays empty when start is called with null.
     */
    private var me = ""
    /**
     * Looks the user up again on every read, so it shows edits the app has made on the server
     * since the last read.
     */
    private val alice get() = server.users[me]!!

    @After
    fun stop() = server.stop()

    /**
     * The backend is started and the user signed in before the activity is built, so whatever
     * signIn stores is already in place when MainActivity sets up.
     */
    private fun start(signedInAs: String? = "alice") {
        server = TestBackend.start(TestBackend.EXAMPLE_DATA)
        signedInAs?.let { me = TestBackend.signIn(server, it) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Delegates to TestBackend.current, which looks on this activity.
     */
    private inline fun <reified T : Fragment> current(): T = TestBackend.current(activity)

    /**
     * Polls until the view exists and is shown. waitFor returns the non-null value, which is then
     * clicked.
     */
    private fun click(id: Int) = waitFor { activity.findViewById<View>(id)?.takeIf { it.isShown } }.performClick()

    /** From the app's start: the bottom bar's profile item, then its [button] to [destination]. */
    private inline fun <reified T : Fragment> openFromProfile(button: Int, destination: Int): T {
        // Selecting the item switches the bottom bar to the profile tab before the button inside
        // it is searched for.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        click(button)
        // The click's navigation may not finish at once, so the test polls until the destination
        // matches before it reads the fragment.
        waitUntil { nav.currentDestination?.id == destination }
        return current()
    }

    /** "Edit profile" on one's own profile. */
    private fun openProfileSettings(): ProfileSettingsFragment = openFromProfile(R.id.edit_profile, R.id.navigation_settings)

    @Test
    fun job30_editProfileNameNicknameBio() {
        start()
        val fragment = openProfileSettings()
        val name = fragment.requireView().findViewById<EditText>(R.id.name_text_input)
        // Waits for the stored name to be filled in before editing, so the typed text is not
        // replaced when the loaded value arrives.
        waitUntil { name.text.toString() == "Alice Example" }
        name.setText("Alice Renamed")
        fragment.requireView().findViewById<EditText>(R.id.username_text_input).setText("alice_2")
        fragment.requireView().findViewById<EditText>(R.id.bio_text_input).setText("New bio")
        click(R.id.save_changes)
        waitUntil { nav.currentDestination?.id == R.id.navigation_profile }
        waitUntil { activity.findViewById<TextView>(R.id.name)?.text?.toString() == "Alice Renamed" }
        // Reads the server's copy of the user, so the edits are checked where they were saved and
        // not only on screen.
        server.snapshot { assertEquals(listOf("Alice Renamed", "alice_2", "New bio"), listOf(alice.name, alice.nickname, alice.bio)) }
    }

    /** Answers the app's ACTION_PICK with [file], as a gallery app would. */
    private fun pickImage(file: File) {
        // The app's request for an image is captured by the shadow and never really launched. The
        // test asserts it is a pick and answers with RESULT_OK and a file URI for the image.
        val request = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun installGallery() = shadowOf(activity.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_PICK).setType("image/*"),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery.example"; name = "Pick" } })

    @Test
    fun job30_avatarAndCoverImageAreUploadedThenSet() {
        start()
        installGallery()
        val fragment = openProfileSettings()
        // A relative path, resolved against the test's working directory.
        val image = File("stubs/backend/media/avatar2.png")

        click(R.id.edit_photo)
        pickImage(image)
        // Compares the bytes of the uploaded media with the file. While alice has no avatar, the
        // chain is null and "== true" turns it into false, so the poll keeps waiting.
        waitUntil { server.snapshot { alice.avatar?.let { media[it]?.bytes } }?.contentEquals(image.readBytes()) == true }

        click(R.id.add_cover)
        // The cover menu offers a gallery choice, which starts a second pick that is answered the
        // same way.
        click(R.id.cover_from_gallery)
        pickImage(image)
        val cover = fragment.requireView().findViewById<View>(R.id.cover_image)
        // The cover view only turns visible once the app has a cover to show.
        waitUntil { cover.visibility == View.VISIBLE }
        server.snapshot {
            assertArrayEquals(image.readBytes(), media[alice.coverImage!!]!!.bytes)
            // After a cover image is set, alice has no cover video.
            assertEquals(null, alice.coverVideo)
        }
    }

    @Test
    fun job30_coverColourAndClip() {
        start()
        val fragment = openProfileSettings()
        click(R.id.add_cover)
        val colors = fragment.requireView().findViewById<RecyclerView>(R.id.colors_list)
        // Waits until the colour at position 3 is laid out, since views are bound after the list
        // loads.
        waitUntil { colors.findViewHolderForAdapterPosition(3) != null }
        colors.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // pink
        waitUntil { server.snapshot { alice.coverColor } == "pink" }
        // A selected colour gets a background, so the poll waits for that mark to appear.
        waitUntil { colors.findViewHolderForAdapterPosition(3)!!.itemView.background != null }

        // The clips merge alice's desktop uploads with her posts, newest first: her desktop upload leads.
        val clips = fragment.requireView().findViewById<RecyclerView>(R.id.clips_list)
        // Her desktop upload is the post flagged gallery whose owner is her.
        val desktopClip = server.snapshot { posts.values.first { it.gallery && it.userUuid == me } }
        waitUntil { clips.findViewHolderForAdapterPosition(0) != null }
        clips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Choosing the clip stores its video as the cover video on the server.
        waitUntil { server.snapshot { alice.coverVideo } == desktopClip.video }
        waitUntil { clips.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.selected_overlay).isShown }
    }

    /**
     * Plays WebViewActivity as the app starts it for a result: its page's URL is asked of the stand-in's authorisation
     * page through [page], whose redirect (or the refusal the network would send) goes to the activity's WebViewClient;
     * the result goes back to the asking fragment.
     */
    private fun authorise(page: (Uri) -> String) {
        // The WebViewActivity is built from the same intent the app started, so it gets the same
        // extras the app passed.
        val request = waitFor { shadowOf(activity).nextStartedActivityForResult }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, request.intent).setup().get()
        // The WebView is taken as the first child of the content root, which is where the activity
        // put it.
        val webView = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // Polls until the page has asked the WebView to load a URL.
        val url = Uri.parse(waitFor { shadowOf(webView).lastLoadedUrl })
        val redirect = Uri.parse(page(url))
        // A hand-built request with isRedirect true is handed to the client, as if the network had
        // redirected the main frame to the computed URL.
        webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The client finishing the activity is the signal that the redirect was handled. Its
        // result code and intent are then passed back to the main activity.
        waitUntil { web.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
    }

    /** The Location of the stand-in's answer to the authorisation page [url] (asked of the stand-in's host). */
    private fun standInRedirect(url: Uri): String {
        // Points the page's path and query at the server's own host. A path "/x/y" with query
        // "q=1" becomes baseUrl + "x/y?q=1", so baseUrl is expected to end in "/".
        val connection = URL(server.baseUrl + url.path!!.removePrefix("/") + "?" + url.encodedQuery).openConnection() as HttpURLConnection
        // Without this, the connection would fetch the redirect's target instead of exposing its
        // Location header.
        connection.instanceFollowRedirects = false
        // Reading the header sends the request. The connection is closed after the value is taken.
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    @Test
    fun job31_linkAndUnlinkTwitterAndTwitch() {
        start()
        val accounts = openProfileSettings().requireView().findViewById<RecyclerView>(R.id.accounts_list)
        // Rows are bound later, so each row read waits for the holder at that position.
        fun row(position: Int) = waitFor { accounts.findViewHolderForAdapterPosition(position)?.itemView }
        fun title(position: Int) = row(position).findViewById<TextView>(R.id.title).text.toString()

        row(0).findViewById<View>(R.id.link).performClick()
        authorise(::standInRedirect)
        // A linked row shows the account's name in place of the service's label.
        waitUntil { title(0) == "example_tw" }
        assertEquals("example_tw", server.snapshot { alice.social["twitter"] })

        // Refused on Twitch's page: its redirect carries an error instead of a code (result code 150).
        row(1).findViewById<View>(R.id.link).performClick()
        // Builds the page's own redirect target with an error parameter, so the WebViewClient sees
        // a refusal without asking the server.
        authorise { it.getQueryParameter("redirect_uri") + "?error=access_denied" }
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error) }
        // After the refusal, the row still shows the service's label.
        assertEquals(activity.getString(R.string.twitch), title(1))

        row(1).findViewById<View>(R.id.link).performClick()
        authorise(::standInRedirect)
        waitUntil { title(1) == "example_ttv" }

        // Unlinking the first row puts its label back and removes its key from the user's social
        // map.
        row(0).findViewById<View>(R.id.unlink).performClick()
        waitUntil { title(0) == activity.getString(R.string.twitter) }
        server.snapshot { assertEquals(mapOf("twitch" to "example_ttv"), alice.social) }
    }

    /** The device's address book, as the contacts provider answers a query for phone numbers. */
    class AddressBook : ContentProvider() {
        /**
         * Ignores the URI, projection, selection and sort, and returns the same two rows on every
         * query. Writes change nothing: insert returns null, and delete and update return 0.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
                addRow(arrayOf("Bob", "+1 555 000-0002"))
                addRow(arrayOf("Carol", "+1 555 000-0003"))
            }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The profile's settings button. */
    private fun openAbout(): AboutFragment = openFromProfile(R.id.open_settings, R.id.navigation_about)

    @Test
    fun job32_inviteContactsFollowsJoinedAndTextsOthers() {
        start()
        // Registered under the contacts authority, so the app's queries for contacts reach
        // AddressBook.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        // Drops every follow alice has, so Bob shows as someone she can follow.
        server.snapshot { follows.removeAll { it.follower == me } }
        openAbout().findPreference<Preference>("key_invite_contacts")!!.performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_invite_contact }
        val fragment = current<InviteContactsFragment>()
        // The checked-in dispatcher asks for READ_CONTACTS; the user allows it.
        val ask = waitFor { shadowOf(activity).lastRequestedPermission }
        assertArrayEquals(arrayOf(Manifest.permission.READ_CONTACTS), ask.requestedPermissions)
        // The permission is granted on the application first, then the result is delivered by
        // hand, because no system dialog runs.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Bob is on the service (matched by his phone number), Carol is not.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list_contacts)
        // Waits for five rows and for the last one to be bound. The test uses Bob at position 1
        // and Carol at position 4.
        waitUntil { list.adapter!!.itemCount == 5 && list.findViewHolderForAdapterPosition(4) != null }
        val bob = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Bob", bob.findViewById<TextView>(R.id.name).text.toString())
        bob.findViewById<View>(R.id.follow_button).performClick()
        val bobUuid = server.userByNickname("bob")!!.uuid
        // Follows are written on the server, so the poll checks the server for the new pair.
        waitUntil { server.snapshot { follows.any { it.follower == me && it.followed == bobUuid } } }

        list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.sendSms).performClick()
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // Carol's "+1 555 000-0003" loses its spaces and dash to become "+15550000003".
        assertEquals("smsto:+15550000003", sms.dataString)
        assertEquals(activity.getString(R.string.invite_contacts_sms), sms.getStringExtra("sms_body"))
    }

    @Test
    fun job33_aboutLinksAndLogout() {
        start()
        // The instance id keys the push credential that is seeded next.
        val deviceId = FirebaseInstanceId.getInstance().id
        // Gives alice a stored push credential, so the logout below can be seen removing it.
        server.snapshot { pushCredentials[deviceId] = mapOf("user_uuid" to me, "platform" to "android", "token" to "fcm") }
        val about = openAbout()
        // Clicks a preference and returns the intent it started.
        fun opened(key: String): Intent {
            about.findPreference<Preference>(key)!!.performClick()
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(AboutFragment.LINK_TERM_OF_USE, opened("key_term_of_use").dataString)
        assertEquals(AboutFragment.LINK_POLICY, opened("key_policy").dataString)
        assertEquals("market://details?id=gg.fendetro.app", opened("key_rate_application").dataString)
        // The report preference starts an intent that carries the mail intent in EXTRA_INTENT.
        val mail = opened("key_report_problem").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:${AboutFragment.EMAIL}", mail.dataString)
        assertEquals("QR_CODE", opened("key_qr_auth").getStringExtra("SCAN_FORMATS"))

        about.findPreference<Preference>("key_logout")!!.performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigation_login }
        // Logging out removes the seeded push credential from the server.
        waitUntil { server.snapshot { pushCredentials.isEmpty() } }
        assertEquals(false, (activity.application as FendetroApp).authProvider.isAuthorized)
    }

    @Test
    fun job34_developerSettingsKeepTheGallerySwitch() {
        start()
        openAbout()
        // Goes to the developer settings directly through the nav graph, without any button.
        nav.navigate(R.id.navigation_dev_settings)
        val gallery = current<DevSettingsFragment>().findPreference<SwitchPreferenceCompat>("key_gallery")!!
        assertEquals(true, gallery.isChecked)
        gallery.performClick()
        assertEquals(false, gallery.isChecked)
        // The switch is stored inverted. With gallery checked, KEY_DESKTOP_ONLY is false, and
        // unchecking it writes true.
        assertEquals(true, activity.getSharedPreferences("devSettings", Context.MODE_PRIVATE).getBoolean(DevSettings.KEY_DESKTOP_ONLY, false))
        // Opened again in the same run, it shows what was stored.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { nav.currentDestination?.id == R.id.navigation_about }
        nav.navigate(R.id.navigation_dev_settings)
        assertEquals(false, current<DevSettingsFragment>().findPreference<SwitchPreferenceCompat>("key_gallery")!!.isChecked)
    }

    /**
     * Searches the fragments of the primary navigation fragment's child manager for a
     * DesktopAuthDialog with a view, clicks confirm and returns the dialog's view.
     */
    private fun confirmDesktopAuth(): View {
        val dialog = waitFor {
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<DesktopAuthDialog>()?.firstOrNull()?.view
        }
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        return dialog
    }

    @Test
    fun job35_desktopSignInByQrCodeKeptWhileSignedOut() {
        // Nobody signs in, so me stays empty.
        start(signedInAs = null)
        // The server issues a code that it will accept at validation.
        val code = server.newGatewayCode()
        // The QR code's link, signed out: the code is kept and the sign-in opens.
        nav.navigate(Uri.parse("https://fendetro.example/desktop-auth/$code"))
        waitUntil { nav.currentDestination?.id == R.id.navigation_login }
        click(R.id.button_signin)
        waitUntil { nav.currentDestination?.id == R.id.navigation_credentials }
        // Signs in with the number that the later check expects to map to alice's uuid.
        activity.findViewById<EditText>(R.id.edit_text).setText("+15550000001")
        click(R.id.confirm_button)
        // Waits both for the code screen and for the server to have issued a code to type.
        waitUntil { nav.currentDestination?.id == R.id.navigation_code && server.lastPhoneCode != null }
        activity.findViewById<EditText>(R.id.edit_text).setText(server.lastPhoneCode)
        click(R.id.confirm_button)

        // Back home after sign-in, the kept code is asked for confirmation and sent to validate-gateway.
        confirmDesktopAuth()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.success_desktop_auth) }
        // The gateway code is now bound to alice on the server.
        assertEquals(server.userByNickname("alice")!!.uuid, server.snapshot { gateways[code] })

        // A code the desktop never showed fails, and is not offered again.
        nav.navigate(R.id.navigation_desktop_auth_dialog, bundleOf(DesktopAuthDialog.ARG_CODE to "000000"))
        confirmDesktopAuth()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.fail_desktop_auth) }
        // Switching away from home and back, then draining the looper, checks that home stays
        // current and the failed code does not bring the dialog back.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_search
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)
    }
}
