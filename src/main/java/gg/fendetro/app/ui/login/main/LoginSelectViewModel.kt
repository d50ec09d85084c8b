package gg.fendetro.app.ui.login.main

import android.net.Uri
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.utils.sendAnalyticsEvent
import javax.inject.Inject

class LoginSelectViewModel @Inject constructor(
    private val authProvider: AuthProvider
): ViewModel() {

    fun withoutSignUp() {
        sendAnalyticsEvent("AUTH_SKIP")
        authProvider.setWithoutSignUp(true)
    }

    /**
     * Only "/inviter-ref/" paths count. For "/inviter-ref/abc", "abc" is saved and also sent for
     * install tracking.
     */
    fun parseAndSaveRefCode(data: Uri) {
        data.path?.also { path ->
            if (path.startsWith("/inviter-ref/")) {
                authProvider.saveRefCode(data.lastPathSegment!!)
                authProvider.marketingTrackInstall(data.lastPathSegment!!)
            }
        }
    }
}
