/*
 * Holds the desktop sign-in code and passes it to AuthProvider to sync, or to SessionStorage to
 * save or clear.
 */
package gg.fendetro.app.ui.desktop_auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.SessionStorage
import javax.inject.Inject

class DesktopAuthViewModel @Inject constructor(
    private val authProvider: AuthProvider,
    private val sessionStorage: SessionStorage,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {


    /**
     * Read once at creation, and `!!` throws if the key is missing or holds null.
     */
    private val authDesktopCode: String = savedStateHandle[DesktopAuthDialog.ARG_CODE]!!

    fun syncDesktopAuth(): LiveData<Boolean> {
        return authProvider.authDesktop(authDesktopCode)
    }

    fun saveCode() {
        sessionStorage.setDesktopAuthCode(authDesktopCode)
    }

    fun clearCode() {
        sessionStorage.clearDesktopAuthCode()
    }

}
