/*
 * Turns a JSON array held in a string into a typed list by reading each element as text and
 * parsing that text according to the requested class. Null input and unparsable arrays give an
 * empty list, with parse failures logged, and an unsupported class throws.
 */
package net.symetra.mobile.droid.util

import net.symetra.mobile.droid.App
import org.json.JSONArray
import org.json.JSONException

object ArrayUtil_kt {
    /**
     * Only String (or a supertype of it) and primitive int, double, boolean and long are accepted;
     * boxed classes such as java.lang.Integer fail the primitive checks and reach the exception.
     */
    fun <T> jsonArrayStringToList(clazz: Class<T>, jsonArrayString: String?): List<T> {
        if (jsonArrayString == null) return listOf()
        val ret = ArrayList<T>()

        // Create JSON Array of values:
        var json_array: JSONArray?
        try {
            json_array = JSONArray(jsonArrayString)
        } catch (je: JSONException) {
            App.Log.e(
                "ArrayUtil", "Error parsing JSONArray: " +
                        "jsonArrayString:\"" + jsonArrayString + "\"", je
            )
            json_array = null
        }
        if (json_array == null) return ret

        // Convert each element into the result list:
        val size = json_array.length()
        var value: Any
        for (i in 0 until size) {
            // Get string value as String:
            var s_value: String?
            try {
                // Each element goes through its string form, so a JSON number 3 becomes "3" and
                // then 3 for int or 3.0 for double; an element that cannot be read is logged and
                // skipped.
                s_value = json_array[i].toString()
            } catch (je: JSONException) {
                App.Log.e(
                    "ArrayUtil", "Error accessing JSONArray element at index "
                            + i, je
                )
                s_value = null
            }
            if (s_value == null) continue

            // Convert string value to appropriate type:
            if (clazz.isAssignableFrom(String::class.java)) {
                value = s_value
            } else if (clazz.isAssignableFrom(Integer.TYPE)) {
                value = Integer.valueOf(s_value)!!
            } else if (clazz.isAssignableFrom(java.lang.Double.TYPE)) {
                value = java.lang.Double.valueOf(s_value)!!
            } else if (clazz.isAssignableFrom(java.lang.Boolean.TYPE)) {
                // Boolean parsing gives true only for "true" in any letter case, and false for
                // every other text.
                value = java.lang.Boolean.valueOf(s_value)!!
            } else if (clazz.isAssignableFrom(java.lang.Long.TYPE)) {
                value = java.lang.Long.valueOf(s_value)!!
            } else {
                throw IllegalArgumentException("Bad Type.")
            }
            ret.add(value as T)
        }
        return ret
    }
}
