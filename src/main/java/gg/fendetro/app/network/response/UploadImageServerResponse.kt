/*
 * Holds four strings: image_uuid, server_url, signature and status.
 */
package gg.fendetro.app.network.response

class UploadImageServerResponse(val image_uuid: String, val server_url: String, val signature: String, val status: String)
