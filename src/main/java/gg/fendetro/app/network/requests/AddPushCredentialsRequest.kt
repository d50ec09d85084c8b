/*
 * Registers a device's push token; platform defaults to "android".
 */
package gg.fendetro.app.network.requests

data class AddPushCredentialsRequest(
    val platform: String = "android",
    val device_id: String,
    val token: String
)
