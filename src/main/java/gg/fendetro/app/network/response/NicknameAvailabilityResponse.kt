/*
 * Pairs a Boolean availability flag with a status string; it has no error code.
 */
package gg.fendetro.app.network.response

class NicknameAvailabilityResponse(val available: Boolean, val status: String)
