/*
 * Request body naming a device ID, with platform defaulting to "android".
 */
package gg.fendetro.app.network.requests

data class DeletePushCredentialsRequest(
    val platform: String = "android",
    val device_id: String
)
