/*
 * Room type converters that save an array of BoqCategory as one JSON text column using Gson, and
 * rebuild the array when the column is read.
 */
package net.symetra.mobile.droid.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import net.symetra.mobile.droid.model.BoqCategory

class BOQConverters {
    @TypeConverter
    fun boqCategoryArrayFromJson(value: String?): Array<BoqCategory> {
        // Gson returns null for a null column, so the elvis operator turns that into an empty
        // array.
        return Gson().fromJson<Array<BoqCategory>>(
            value,
            Array<BoqCategory>::class.java
        ) ?: emptyArray()
    }

    @TypeConverter
    fun boqCategoryArrayToJson(value: Array<BoqCategory>?): String {
        return if (value == null) "[]" else Gson().toJson(value)
    }
}
