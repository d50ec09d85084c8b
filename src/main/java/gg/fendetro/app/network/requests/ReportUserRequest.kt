/*
 * Names a user by UUID together with a report reason and free text.
 */
package gg.fendetro.app.network.requests

data class ReportUserRequest(
    val user_uuid: String,
    val reason: String,
    val text: String
)
