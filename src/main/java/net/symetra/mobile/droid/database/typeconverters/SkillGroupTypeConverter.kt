/*
 * Room converters that keep a list of SkillGroup as a Gson JSON array string; a null list is
 * written as "[]" and a null column reads back as an empty list.
 */
package net.symetra.mobile.droid.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.SkillGroup

class SkillGroupTypeConverter {
    @TypeConverter
    fun skillGroupsToJSON(skillGroups: List<SkillGroup>?): String
            = if (skillGroups != null) Gson().toJson(skillGroups) else "[]"

    @TypeConverter
    fun jsonToSkillGroups(json: String?): List<SkillGroup> {
        val gson = Gson()
        // The TypeToken keeps the List<SkillGroup> type so that Gson builds SkillGroup elements.
        val type = object : TypeToken<List<SkillGroup>>() {}.type
        return gson.fromJson(json, type) ?: emptyList()
    }
}
