/*
 * Room converters that store a List<BoqItem> in a JSON text column with Gson; a null list is
 * written as an empty JSON array.
 */
package net.symetra.mobile.droid.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.symetra.mobile.droid.model.BoqItem

class BoqItemConverter {
    @TypeConverter
    fun boqSelectedItemsToJSON(list: List<BoqItem>?): String
            = if (list != null) Gson().toJson(list) else "[]"


    /**
     * The TypeToken keeps the element type so that Gson builds BoqItem objects instead of generic
     * maps.
     */
    @TypeConverter
    fun jsonToSkillGroups(json: String?): List<BoqItem>
            = Gson().fromJson(json, object : TypeToken<List<BoqItem>>() {}.type) ?: emptyList()
}
