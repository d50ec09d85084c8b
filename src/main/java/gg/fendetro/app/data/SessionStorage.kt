/*
 * Keeps a desktop auth code in memory only, so the code is lost when the process ends.
 */
package gg.fendetro.app.data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionStorage @Inject constructor() {
    var desktopAuthCode: String? = null
        private set

    fun setDesktopAuthCode(code: String) {
        this.desktopAuthCode = code
    }

    fun clearDesktopAuthCode() {
        this.desktopAuthCode = null
    }

    fun hasDesktopAuthCode(): Boolean = desktopAuthCode != null
}
