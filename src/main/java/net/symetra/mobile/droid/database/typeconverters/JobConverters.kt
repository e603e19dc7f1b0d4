/*
 * Room converters that save a list of OtherJob as Gson JSON text. Reading never throws: a blank
 * column or a parse failure gives an empty list.
 */
package net.symetra.mobile.droid.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.symetra.mobile.droid.model.OtherJob

class JobConverters {

    @TypeConverter
    fun stringToOtherJobList(string: String?) : List<OtherJob> {
        // A null list is written as "", so this blank check is what turns a stored null back into
        // an empty list.
        return if(string.isNullOrBlank()) emptyList()
        else try {
            Gson().fromJson(string, object : TypeToken<List<OtherJob>>() {}.type) as List<OtherJob>
        }catch (ex: Exception) { emptyList() }
    }

    @TypeConverter
    fun otherJobListToString(list: List<OtherJob>?) : String =
        if (list == null) "" else Gson().toJson(list)
}
