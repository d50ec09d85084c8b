/*
 * Names a post by UUID together with a report reason and free text.
 */
package gg.fendetro.app.network.requests

data class ReportPostRequest(
    val post_uuid: String,
    val reason: String,
    val text: String)
