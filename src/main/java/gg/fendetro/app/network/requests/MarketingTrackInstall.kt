/*
 * Holds an install-tracking payload: only device_id and inviter_uuid are required, os_name
 * defaults to "android", and every other field defaults to null.
 */
package gg.fendetro.app.network.requests

data class MarketingTrackInstall(
    val device_id: String,
    val inviter_uuid: String,
    val source_data: String? = null,
    val os_name: String? = "android",
    val os_version: String? = null,
    val app_version: String? = null,
    val ip_address: String? = null,
    val mac_address: String? = null,
    val region: String? = null,
    val timestamp_micro: String? = null,
    val timezone: String? = null
)
