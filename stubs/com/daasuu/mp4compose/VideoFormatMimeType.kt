/*
 * Stand-in for Mp4Composer-android (com.daasuu.mp4compose): the output video codec. Only AVC, the one
 * the app asks for; the stand-in Mp4Composer does not re-encode, so it is only recorded.
 */
package com.daasuu.mp4compose

enum class VideoFormatMimeType(val mimeType: String) {
    AVC("video/avc")
}
