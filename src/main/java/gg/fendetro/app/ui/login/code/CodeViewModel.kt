/*
 * Forwards the code screen's requests to AuthProvider and logs an analytics event before each
 * submitted code.
 */
package gg.fendetro.app.ui.login.code

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.utils.sendAnalyticsEvent
import javax.inject.Inject

class CodeViewModel @Inject constructor(
    private val authProvider: AuthProvider,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    fun phoneTyped(phone: String) = authProvider.byPhone(phone)
    /**
     * Returns the provider's LiveData directly, and the fragment observes it for the status.
     */
    fun codeTyped(code: String): LiveData<AuthProvider.AuthStatus> {
        sendAnalyticsEvent("AUTH_ENTER_SMS_CODE")
        return authProvider.sendCode(code)
    }

    fun addPushCredentials() = authProvider.addPushCredentials()
    fun getUUID() = authProvider.uuid
}
