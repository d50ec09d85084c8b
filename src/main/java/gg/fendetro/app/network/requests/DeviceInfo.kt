package gg.fendetro.app.network.requests

import android.os.Build
import gg.fendetro.app.BuildConfig
import java.util.UUID

data class DeviceInfo(
    val os_name: String,
    val os_version: String,
    val app_version: String,
    val mac_address: String
) {
    companion object {
        /**
         * Each call builds a fresh value, so mac_address differs every time. app_version is the
         * build's version name.
         */
        fun get() =
            DeviceInfo(
                os_name = "android",
                os_version = Build.VERSION.RELEASE,
                app_version = BuildConfig.VERSION_NAME,
                // a random identifier is sent in place of a hardware address
                mac_address = UUID.randomUUID().toString()
            )

    }
}
