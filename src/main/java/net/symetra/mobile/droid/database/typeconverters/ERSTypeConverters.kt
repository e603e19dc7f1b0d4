/*
 * Room converters that keep a list of ElectronicRepairGroupListItem as a Gson JSON array string,
 * writing "[]" for a null list.
 */
package net.symetra.mobile.droid.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.symetra.mobile.droid.ui.view.listitem.ElectronicRepairGroupListItem

class ERSTypeConverters {
    @TypeConverter
    fun ERSListToJSON(list: List<ElectronicRepairGroupListItem>?): String
            = if (list != null) Gson().toJson(list) else "[]"

    @TypeConverter
    fun ERSListFromJSON(json: String?): List<ElectronicRepairGroupListItem> {
        val gson = Gson()
        // An anonymous TypeToken subclass captures the full generic List type that Gson needs to
        // rebuild each element.
        val type = object : TypeToken<List<ElectronicRepairGroupListItem>>() {}.type
        // A null column makes Gson return null, which becomes an empty list.
        return gson.fromJson(json, type) ?: emptyList()
    }
}
