/*
 * Mirrors an integer Settings.System entry as a Boolean that is true only when the stored value is
 * 1, with a missing entry read as 0. A ContentObserver reloads value on each change. close
 * unregisters the observer, after which value stops following the setting.
 */
package gg.fendetro.app.other

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

import java.io.Closeable

class SystemSetting(
    private val contentResolver: ContentResolver,
    private val settingName: String
) : Closeable {

    private val observer: ContentObserver

    private val actualValue: Boolean get() = Settings.System.getInt(contentResolver, settingName, 0) == 1

    var value = actualValue

    init {
        // Handler() binds to the constructing thread's Looper, so onChange runs on that thread.
        observer = object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean) {
                value = actualValue
            }
        }
        contentResolver.registerContentObserver(Settings.System.getUriFor(settingName), false, observer)
    }

    override fun close() {
        contentResolver.unregisterContentObserver(observer)
    }
}
