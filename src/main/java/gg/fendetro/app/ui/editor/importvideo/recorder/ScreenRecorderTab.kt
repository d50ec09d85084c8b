/*
 * Lists the recorder tabs, and each one pairs a drawable icon resource with a string title
 * resource.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import gg.fendetro.app.R

enum class ScreenRecorderTab(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    Automatic(R.drawable.ic_recorder_auto, R.string.recorder_automatic_tab),
    Manual(R.drawable.ic_recorder_full, R.string.recorder_manual_tab),
    Recordings(R.drawable.ic_video, R.string.recorder_recordings_tab)
}
