/*
 * Holds four strings: video_uuid, server_url, signature and status.
 */
package gg.fendetro.app.network.response

class UploadVideoServerResponse(val video_uuid: String, val server_url: String, val signature: String, val status: String)
