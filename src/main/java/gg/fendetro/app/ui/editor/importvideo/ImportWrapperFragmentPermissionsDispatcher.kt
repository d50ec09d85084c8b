/*
 * Runs ImportWrapperFragment.initVideo only when both storage read and write permissions are
 * granted, asking for them first if they are missing.
 */
@file:JvmName("ImportWrapperFragmentPermissionsDispatcher")

package gg.fendetro.app.ui.editor.importvideo

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

import permissions.dispatcher.PermissionUtils

private const val REQUEST_INITVIDEO = 0

private val PERMISSION_INITVIDEO = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)

fun ImportWrapperFragment.initVideoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_INITVIDEO)) {
        initVideo()
    } else {
        // The result comes back through onRequestPermissionsResult under this request code.
        requestPermissions(PERMISSION_INITVIDEO, REQUEST_INITVIDEO)
    }
}

fun ImportWrapperFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITVIDEO -> {
            // initVideo runs only if every requested permission was granted; a denial does
            // nothing.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initVideo()
            }
        }
    }
}
