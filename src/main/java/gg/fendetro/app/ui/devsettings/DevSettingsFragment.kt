/*
 * Shows the developer settings from root_preferences under the activity's toolbar with an up
 * button. It also binds the "key_gallery" switch to DevSettings.desktopOnly.
 */
package gg.fendetro.app.ui.devsettings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.DevSettings
import javax.inject.Inject

@AndroidEntryPoint
class DevSettingsFragment : Hilt_DevSettingsFragment() {
    @Inject
    lateinit var devSettings: DevSettings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity).also {
            it?.setSupportActionBar(view.findViewById(R.id.toolbar))
            it?.setTitle(R.string.dev_settings)
            it?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it?.supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)

        findPreference<SwitchPreferenceCompat>("key_gallery")?.apply {
            // The switch shows the inverse of desktopOnly, so checked means desktopOnly is false.
            isChecked = devSettings.desktopOnly.not()

            setOnPreferenceChangeListener { preference, newValue ->
                devSettings.desktopOnly = (newValue as Boolean).not()
                true
            }
        }
    }
}
