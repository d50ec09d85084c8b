/*
 * Stores developer toggles in a private SharedPreferences file named "devSettings". At present it
 * holds one desktopOnly flag that defaults to false.
 */
package gg.fendetro.app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DevSettings @Inject constructor(
    @ApplicationContext context: Context,
) {

    private val sp: SharedPreferences = context.getSharedPreferences(
        "devSettings",
        Context.MODE_PRIVATE,
    )

    /**
     * Each get reads the preference directly. The core-ktx edit block applies the change without
     * committing synchronously, yet reads in this process see it at once.
     */
    var desktopOnly: Boolean
        get() = sp.getBoolean(KEY_DESKTOP_ONLY, false)
        set(value) {
            sp.edit {
                putBoolean(KEY_DESKTOP_ONLY, value)
            }
        }

    companion object {

        const val KEY_DESKTOP_ONLY = "KEY_DESKTOP_ONLY"
    }
}
