/*
 * Stores strings and booleans in one private SharedPreferences file, each with an optional expiry.
 * A write with a TTL also stores a long under a prefixed companion key holding the absolute
 * expiry, in seconds, from the injected millisecond clock. Reads check that companion entry
 * through isAvailable before returning the value.
 */
package gg.fendetro.app.data

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SimpleStorage @Inject constructor(@ApplicationContext context: Context, private val timeProvider: () -> Long) {
    companion object {
        const val DEFAULT_SP_NAME = "default";
        const val UNLIMITED = 0L
    }

    private val sp = context.getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);

    fun setString(key: String, value: String?, ttlSeconds: Long = UNLIMITED) {
        with(sp.edit()) {
            putString(key, value)
            if (ttlSeconds == UNLIMITED) {
                remove(getTtlKey(key))
            } else {
                // The expiry is absolute: with the clock at 1,000,000 ms (1000 s) and ttlSeconds
                // 60, the stored expiry is 1060.
                putLong(getTtlKey(key), currentSeconds() + ttlSeconds)
            }
            apply()
        }
    }

    fun getString(key: String, default: String? = null): String? {
        // An expired key yields null rather than default, while a live key with no stored string
        // yields default.
        return if (isAvailable(key)) sp.getString(key, default) else null
    }

    fun setBoolean(key: String, value: Boolean, ttlSeconds: Long = UNLIMITED) {
        with(sp.edit()) {
            putBoolean(key, value)
            if (ttlSeconds == UNLIMITED) {
                remove(getTtlKey(key))
            } else {
                putLong(getTtlKey(key), currentSeconds() + ttlSeconds)
            }
            apply()
        }
    }

    fun hasKey(key: String): Boolean {
        // Reports presence only and ignores expiry, so an expired value still counts.
        return sp.contains(key)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return if (isAvailable(key)) sp.getBoolean(key, default) else default
    }

    fun remove(key: String) {
        with(sp.edit()) {
            // Removes the value and its expiry together, so no stale expiry is left under the key.
            remove(getTtlKey(key))
            remove(key)
            apply()
        }
    }

    // A key without a stored expiry time never expires.
    fun isAvailable(key: String): Boolean {
        // The comparison is strict: with expiry 1060, the key becomes unavailable as soon as
        // currentSeconds reaches 1060.
        return sp.getLong(getTtlKey(key), Long.MAX_VALUE) > currentSeconds()
    }

    /**
     * Integer division truncates, so 1,999 ms counts as 1 s.
     */
    fun currentSeconds(): Long = timeProvider() / 1000

    private fun getTtlKey(key: String) = "TTL_$key"
}
