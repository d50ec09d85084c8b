/*
 * Request body carrying a list of phone number strings.
 */
package gg.fendetro.app.network.requests

data class GetUsersByPhoneRequest(
    val phones: List<String>
)
