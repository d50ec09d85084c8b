/*
 * Wraps device details, which DeviceInfo.get() fills in when the caller passes nothing.
 */
package gg.fendetro.app.network.requests

data class TokenRequest(
    val device_info: DeviceInfo = DeviceInfo.get()
)
