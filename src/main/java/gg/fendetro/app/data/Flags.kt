/*
 * Reads three remotely configured values through Firebase Remote Config as one injected instance.
 * Construction sets a one-hour minimum fetch interval and bundled defaults, activates previously
 * fetched values, then starts a fetch whose results apply only after a later activation.
 */
package gg.fendetro.app.data

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import gg.fendetro.app.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Flags @Inject constructor() {

    companion object {
        const val PARAM_CHECK = "check_param"
        const val PARAM_LOGS = "logs_param"
        const val HOSTNAME = "hostname"
    }

    private val remoteConfig = Firebase.remoteConfig

    init {
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 })
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.activate()
        remoteConfig.fetch()
    }

    /**
     * Long values are narrowed with toInt, so out-of-range values wrap.
     */
    fun testParam(): Int = remoteConfig.getLong(PARAM_CHECK).toInt()
    fun logsParam(): Int = remoteConfig.getValue(PARAM_LOGS).asLong().toInt()
    fun getHostname(): String = remoteConfig.getString(HOSTNAME)
}
