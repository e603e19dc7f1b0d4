/*
 * Gson adapter that reads a numeric flag into a Boolean, where only 1 becomes true. Booleans are
 * written back as JSON true/false literals rather than numbers, so a read followed by a write
 * changes the field's JSON type.
 */
package net.symetra.mobile.droid.helper.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class BooleanAsIntGsonAdapter: JsonSerializer<Boolean?>,
    JsonDeserializer<Boolean> {
    override fun serialize(value: Boolean?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(value == true) // null is written as false
    }

    override fun deserialize(json: JsonElement, typeOfSrc: Type, context: JsonDeserializationContext): Boolean {
        return json.asInt == 1 // Convert 1 to true, otherwise false
    }
}
