/*
 * Builds the settings and about screen from a preference XML resource and gives each entry found
 * by key its own click action: in-app navigation, opening a web page or store listing, an email
 * chooser, logout, or a QR scan. Entries missing from the XML are skipped, because every lookup
 * result is used through a safe call. A QR scan is started with the request code QR_REQUEST and
 * comes back through onActivityResult. There the scanned text is resolved as a dynamic link and
 * its deep link is navigated to, or an error snackbar is shown. onViewCreated makes the layout's
 * toolbar the host activity's action bar.
 */
package gg.fendetro.app.ui.about

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.zxing.integration.android.IntentIntegrator
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.BuildConfig
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.utils.openUrl
import gg.fendetro.app.utils.sendAnalyticsEvent
import javax.inject.Inject

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    /**
     * Hilt injects this field; only the logout entry uses it.
     */
    @Inject
    lateinit var authProvider: AuthProvider

    /**
     * Each preference key must match one in about_preference_screen, or the lookup gives null and
     * that entry gets no click action.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_preference_screen, rootKey)

        val inviteContacts = findPreference<Preference>("key_invite_contacts")
        val termOfUse = findPreference<Preference>("key_term_of_use")
        val policy = findPreference<Preference>("key_policy")
        val rateApplication = findPreference<Preference>("key_rate_application")
        val reportProblem = findPreference<Preference>("key_report_problem")
        val keyQrAuth = findPreference<Preference>("key_qr_auth")
        val keyLogout = findPreference<Preference>("key_logout")
        val keyVersion = findPreference<PreferenceCategory>("key_version")
        val devSettings = findPreference<Preference>("key_devsettings")

        // BuildConfig.VERSION_NAME is placed into the settings_version format string, and the
        // result is shown under the version category.
        keyVersion?.summary = getString(R.string.settings_version, BuildConfig.VERSION_NAME)

        // Every listener returns true, which tells the preference framework that the click was
        // handled.
        inviteContacts?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            findNavController().navigate(R.id.navigation_invite_contact)
            true
        }

        termOfUse?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            requireContext().openUrl(LINK_TERM_OF_USE)
            true
        }

        policy?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            requireContext().openUrl(LINK_POLICY)
            true
        }

        // The store URI is LINK_RATE_APPLICATION followed by the activity's package name.
        rateApplication?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("$LINK_RATE_APPLICATION${requireActivity().packageName}"))
            )
            true
        }

        reportProblem?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email
            // addresses; the chooser title is empty.
            val email = Intent(Intent.ACTION_SENDTO)
            email.data = Uri.parse("mailto:$EMAIL")
            startActivity(Intent.createChooser(email, ""))
            true
        }

        // The analytics event is sent before logout, and the app then navigates through the global
        // login action.
        keyLogout?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            sendAnalyticsEvent("AUTH_LOGOUT")
            authProvider.logout()
            findNavController().navigate(R.id.action_global_login)
            true
        }

        // The request code set here is how onActivityResult tells this scan's result apart from
        // other results.
        keyQrAuth?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            IntentIntegrator.forSupportFragment(this).apply {
                setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                setPrompt(getString(R.string.scan_qr))
                setOrientationLocked(false)
                setRequestCode(QR_REQUEST)
                setBeepEnabled(false)
                setBarcodeImageEnabled(true)
            }.initiateScan()

            true
        }

        // This entry is hidden each time the screen is built, but its click route to the dev
        // settings screen is still set.
        devSettings?.apply {
            isVisible = false
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                findNavController().navigate(R.id.navigation_dev_settings)
                true
            }
        }
    }

    /**
     * The cast with as? skips toolbar setup when the host is not an AppCompatActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(view.findViewById(R.id.toolbar))
            setTitle(R.string.title_settings)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)

        }
    }

    /**
     * Only a successful QR_REQUEST result is handled here; other codes and cancelled scans go
     * straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == QR_REQUEST && resultCode == Activity.RESULT_OK) {
            // A result without the scanned text ends here silently; a scan whose lookup fails or
            // resolves to no deep link shows the error.
            val linkStr = data?.extras?.getString("SCAN_RESULT") ?: return
            val link = Uri.parse(linkStr)

            // The scanned QR text is resolved as a Firebase Dynamic Link, and its deep link is
            // handed to the nav graph. A failed lookup, or a successful one that carries no link,
            // reaches showAuthError.
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(link)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    val deepLink = pendingDynamicLinkData?.link ?: return@addOnSuccessListener showAuthError()
                    // The deep link must match a destination in the nav graph for navigate to
                    // resolve it.
                    findNavController().navigate(deepLink)
                }
                .addOnFailureListener { showAuthError() }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * requireView is called when the callback runs, so the fragment's view must still exist at
     * that point.
     */
    private fun showAuthError() = Snackbar.make(requireView(), R.string.fail_desktop_auth, Snackbar.LENGTH_LONG).show()

    companion object {
        fun newInstance() = AboutFragment()

        const val LINK_TERM_OF_USE = "https://vendor.example/tos.pdf"
        const val LINK_POLICY = "https://vendor.example/privacy.pdf"
        const val EMAIL = "support@vendor.example"
        const val LINK_RATE_APPLICATION = "market://details?id="
        // This value must stay unique among the request codes this fragment receives.
        const val QR_REQUEST = 12
    }
}
