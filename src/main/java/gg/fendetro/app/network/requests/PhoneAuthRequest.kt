/*
 * Carries a phone number, an optional inviter, and device info that defaults to a fresh
 * DeviceInfo.get() call per construction.
 */
package gg.fendetro.app.network.requests

data class PhoneAuthRequest(
    val phone: String,
    val device_info: DeviceInfo = DeviceInfo.get(),
    val inviter_uuid: String?
)
