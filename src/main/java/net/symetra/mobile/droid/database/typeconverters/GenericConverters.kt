/*
 * Room converters for general column types: primitive and boxed int arrays, Int and Long lists,
 * Gson JsonObject and JsonArray trees, string maps, and AtomicBoolean flags. Each pair turns a
 * value into text or an Int for storage and back again on read. Most writers store a null value as
 * an empty JSON container, either "[]" or "{}", and most readers return an empty value when Gson
 * finds nothing. The boxed number lists are written with ArrayUtil.join inside brackets and read
 * back through ArrayUtil_kt.jsonArrayStringToList.
 */
package net.symetra.mobile.droid.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import net.symetra.mobile.droid.util.ArrayUtil
import net.symetra.mobile.droid.util.ArrayUtil_kt

class GenericConverters {
    @TypeConverter
    fun intArrayFromJson(value: String?): IntArray {
        return Gson().fromJson<IntArray>(
            value,
            IntArray::class.java
        ) ?: intArrayOf()
    }

    @TypeConverter
    fun intArrayToJson(value: IntArray?): String {
        return if (value == null) "[]" else Gson().toJson(value)
    }

    /**
     * The parsed element must be a JSON object, because asJsonObject throws an
     * IllegalStateException for any other kind of element.
     */
    @TypeConverter
    fun jsonObjectFromString(value: String?): JsonObject = JsonParser().parse(value).asJsonObject

    @TypeConverter
    fun jsonObjectToString(value: JsonObject?): String = if (value != null) value.toString() else "{}"

    @TypeConverter
    fun jsonArrayFromString(value: String?): JsonArray = JsonParser().parse(value).asJsonArray

    @TypeConverter
    fun jsonArrayToString(value: JsonArray?): String = if (value != null) value.toString() else "[]"

    @TypeConverter
    fun fromMapString(value: String?): HashMap<String, String>? {
        val mapType = object : TypeToken<HashMap<String, String>>() {

        }.type
        // The anonymous TypeToken supplies the HashMap<String, String> type, and a null column
        // gives back a new empty map.
        return Gson().fromJson<HashMap<String, String>>(value, mapType) ?: HashMap()
    }

    @TypeConverter
    fun fromMap(value: HashMap<String, String>?): String = if (value != null) Gson().toJson(value) else "{}"

    /**
     * A null AtomicBoolean is stored as 0, the same as false.
     */
    @TypeConverter
    fun AtomicBooleanToInt(atomicBoolean: AtomicBoolean?): Int = if (atomicBoolean?.get() == true) 1 else 0

    /**
     * Only the value 1 reads back as true: null, 0 and 2 all give a new AtomicBoolean(false).
     */
    @TypeConverter
    fun AtomicBooleanFromInt(value: Int?): AtomicBoolean = AtomicBoolean( (value ?: 0) == 1)


    /**
     * This overload takes Array<Int>, a boxed Integer[] on the JVM, so its signature differs from
     * the IntArray version above.
     */
    @TypeConverter
    fun intArrayToJson(array: Array<Int>?): String = if (array != null) "[" + ArrayUtil.join(array, ",") + "]" else "[]"

    @TypeConverter
    fun jsonToIntegerArray(json: String?): Array<Int> = ArrayUtil_kt.jsonArrayStringToList<Int>(Int::class.java, json).toTypedArray()

    @TypeConverter
    fun intListToJson(list: List<Int>?): String = if (list != null) "[" + ArrayUtil.join(list, ",") + "]" else "[]"

    @TypeConverter
    fun jsonToIntegerList(json: String?): List<Int> = ArrayUtil_kt.jsonArrayStringToList<Int>(Int::class.java, json) ?: emptyList()

    @TypeConverter
    fun longListToJson(list: List<Long>?): String = if (list != null) "[" + ArrayUtil.join(list, ",") + "]" else "[]"

    @TypeConverter
    fun jsonToLongList(json: String?): List<Long> = ArrayUtil_kt.jsonArrayStringToList<Long>(Long::class.java, json) ?: emptyList()
}
