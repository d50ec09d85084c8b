package gg.fendetro.app.utils

/** A class describing a video from a special source: local or remote.
 * @property LOCAL a type which defines that video is placed on a local storage.
 * @property REMOTE a type which defines that video is placed online.
 */
class VideoFrom {
    companion object {
        /**
         * buildMediaSource compares with these exact strings. Any other value gives null.
         */
        const val LOCAL = "LOCAL"
        const val REMOTE = "REMOTE"
    }
}
