/*
 * Wraps one SharedPreferences file with typed getters and setters keyed by string. Each setter
 * opens an editor, applies its single put and saves with apply, which updates memory at once and
 * writes to disk in the background. Setters return the prefs.
 */
package net.symetra.mobile.droid.util

import android.content.Context
import android.content.SharedPreferences

/** The app's settings, all in the one SharedPreferences file [PREFS]. Setters write at once. */
class UserPreferences(private val prefs: SharedPreferences) {

    /**
     * A null stored value falls back to defValue, so the result is never null.
     */
    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue
    fun getInteger(key: String, defValue: Int): Int = prefs.getInt(key, defValue)
    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    /**
     * Passing null for value removes the key.
     */
    fun setString(key: String, value: String?) = edit { putString(key, value) }
    fun setInteger(key: String, value: Int) = edit { putInt(key, value) }
    fun setLong(key: String, value: Long) = edit { putLong(key, value) }
    fun setBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }

    private fun edit(put: SharedPreferences.Editor.() -> Unit): SharedPreferences {
        prefs.edit().apply(put).apply()
        return prefs
    }

    companion object {
        const val PREFS = "PREFS"

        @JvmStatic
        fun with(context: Context) = UserPreferences(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE))
    }
}
