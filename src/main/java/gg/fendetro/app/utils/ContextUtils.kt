/*
 * Shares plain text through the system chooser, or copies it to the clipboard when no app can
 * receive a send intent.
 */
package gg.fendetro.app.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.core.content.ContextCompat

import gg.fendetro.app.R

object ContextUtils {
    fun shareText(context: Context, text: String) {
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)

        // resolveActivity returns null when nothing handles ACTION_SEND, and that case takes the
        // clipboard path.
        if (context.packageManager.resolveActivity(sendIntent, 0) != null) {
            context.startActivity(Intent.createChooser(sendIntent, ""))
        } else {
            val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            // setPrimaryClip returns Unit, so the failure toast shows only when the clipboard
            // service is unavailable.
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("", text))?.also {
                Toast.makeText(context, R.string.share_copied, Toast.LENGTH_LONG).show()
            } ?: Toast.makeText(context, R.string.share_failed, Toast.LENGTH_LONG).show()
        }
    }
}
