/*
 * Bridges DataObject and Gson: serializing reparses the object's own JSON text into a tree, and
 * deserializing builds a DataObject from the element or its text.
 */
package com.lorvavo.bradley.dataobject.gson

import com.lorvavo.bradley.dataobject.DataObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DataObjectGsonAdapter : JsonSerializer<DataObject>, JsonDeserializer<DataObject> {

    override fun serialize(src: DataObject?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null source becomes an empty JSON object, not JSON null.
        return if (src != null) JsonParser().parse(src.toJSON()) else JsonObject()
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DataObject {
        return if (json != null) {
            var s = json.toString()
            // Any quote in the text selects the string path, so objects with keys land here too.
            if (s.contains('\"')) {
                // Strip the surrounding quotes of a serialized JSON string
                if (s.length > 1 && s[0] == '\"') s = json.asString
                else if (s.length > 1 && s[s.lastIndex] == '\"') s = s.substring(0, s.lastIndex)
                // An object such as {"a":1} starts with a brace, so it reaches DataObject as
                // unchanged text.
                DataObject(s)
            } else DataObject(json)
        } else DataObject()
    }

}
