/*
 * Forwards phone and code entry to AuthProvider and returns its LiveData; code submission logs an
 * analytics event first.
 */
package gg.fendetro.app.ui.login.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.utils.sendAnalyticsEvent
import javax.inject.Inject

class PasswordViewModel @Inject constructor(
    private val authProvider: AuthProvider,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    fun phoneTyped(phone: String) = authProvider.byPhone(phone)

    fun codeTyped(code : String)  : LiveData<AuthProvider.AuthStatus>{
        sendAnalyticsEvent("AUTH_ENTER_SMS_CODE")
        return authProvider.sendCode(code)
    }
}
