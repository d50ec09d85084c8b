/*
 * Gates contact loading on the READ_CONTACTS permission for InviteContactsFragment. The check
 * loads contacts at once when the permission is already granted and requests it otherwise. Results
 * passed back with the same request code load contacts if every grant succeeded, or else call
 * permissionDenied.
 */
@file:JvmName("InviteContactsFragmentPermissionsDispatcher")

package gg.fendetro.app.ui.invitecontacts

import permissions.dispatcher.PermissionUtils

private const val REQUEST_GETCONTACTS = 1

private val PERMISSION_GETCONTACTS = arrayOf("android.permission.READ_CONTACTS")

fun InviteContactsFragment.getContactsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_GETCONTACTS)) {
        getContacts()
    } else {
        requestPermissions(PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS)
    }
}

fun InviteContactsFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETCONTACTS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getContacts()
            } else {
                permissionDenied()
            }
        }
    }
}
