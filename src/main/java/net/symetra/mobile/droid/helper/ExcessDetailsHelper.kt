/*
 * Keeps the ExcessWho and ExcessHow lists as JSON strings in UserPreferences, one key each, and
 * rebuilds them with Gson. Every read fetches the preferences and parses the stored text again, so
 * getters and id lookups see whatever save last wrote.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.symetra.mobile.droid.model.data.components.allinfo.ExcessHow
import net.symetra.mobile.droid.model.data.components.allinfo.ExcessWho
import net.symetra.mobile.droid.util.UserPreferences

/**
 * Helper class for managing excess details who/how list.
 */
class ExcessDetailsHelper private constructor(val context: Context) {

    data class WhoAndHowHolder(val whoList : List<ExcessWho>, val howList: List<ExcessHow>)

    companion object {
        private const val WHO_TAG = "excess_who"
        private const val HOW_TAG = "excess_how"

        fun with(context: Context): ExcessDetailsHelper {
            return ExcessDetailsHelper(context)
        }
    }

    /**
     * Resolved through UserPreferences.with on each access instead of being held in a field.
     */
    private val userPreferences: UserPreferences
        get() = UserPreferences.with(context)

    fun getWhoList(): List<ExcessWho> {
        // The "[]" passed as the default parses to an empty list, so a helper with nothing saved
        // yet returns no entries.
        val json = userPreferences.getString(WHO_TAG, "[]")
        return Gson().fromJson(json, object : TypeToken<List<ExcessWho>>() {}.type)
    }

    fun getHowList(): List<ExcessHow> {
        val json = userPreferences.getString(HOW_TAG, "[]")
        return Gson().fromJson(json, object : TypeToken<List<ExcessHow>>() {}.type)
    }

    fun getLists() = WhoAndHowHolder(getWhoList(), getHowList())

    fun getWhoById(id: Long): ExcessWho? {
        val whoList = getWhoList()
        // indexOfFirst gives -1 when no entry has this id, and getOrNull(-1) turns that into null;
        // when ids repeat, the first match is returned.
        val index = whoList.indexOfFirst { it.id == id }
        return whoList.getOrNull(index)
    }

    fun getHowById(id: Long): ExcessHow? {
        val howList = getHowList()
        val index = howList.indexOfFirst { it.id == id }
        return howList.getOrNull(index)
    }

    /**
     * Writes the who key before the how key; the preferences argument defaults to this helper's
     * own.
     */
    fun save(excessWho: List<ExcessWho>, excessHow: List<ExcessHow>, userPreferences: UserPreferences = this.userPreferences) {
        val who = Gson().toJson(excessWho)
        userPreferences.setString(WHO_TAG, who)

        val how = Gson().toJson(excessHow)
        userPreferences.setString(HOW_TAG, how)
    }
}
