/*
 * Cache over SimpleStorage for the posts mute flag. setPostsMuted writes to storage and to the
 * cache. isPostsMuted reads storage only once and defaults to true (muted) when nothing is stored.
 */
package gg.fendetro.app.data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsProvider @Inject constructor(private val simpleStorage: SimpleStorage) {
    private val settingsCache = hashMapOf<String, Any>()

    fun setPostsMuted(isMuted: Boolean) {
        simpleStorage.setBoolean(IS_MUTED, isMuted)
        settingsCache[IS_MUTED] = isMuted
    }

    fun isPostsMuted(): Boolean {
        if (!settingsCache.containsKey(IS_MUTED)) {
            val isMuted = simpleStorage.getBoolean(IS_MUTED, true)
            settingsCache[IS_MUTED] = isMuted
        }

        // The cast holds because only Booleans are ever stored under IS_MUTED.
        return settingsCache[IS_MUTED] as Boolean
    }

    companion object {
        const val IS_MUTED = "IS_MUTED"
    }
}
