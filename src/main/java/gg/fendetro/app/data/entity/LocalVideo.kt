package gg.fendetro.app.data.entity

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video file on this device: its content or file uri and its path on disk.
 */
@Parcelize
data class LocalVideo(
    val uri: Uri,
    val path: String
) : Parcelable
