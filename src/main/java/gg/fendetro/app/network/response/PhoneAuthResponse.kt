/*
 * Holds a redirect URL string, a Long expiresIn value and a status string.
 */
package gg.fendetro.app.network.response

class PhoneAuthResponse(val redirectUrl: String, val expiresIn: Long, val status: String)
