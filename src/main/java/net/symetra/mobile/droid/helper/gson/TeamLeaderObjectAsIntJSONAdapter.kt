package net.symetra.mobile.droid.helper.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads "team_leader" given either as the staff id or as a staff object, keeping only its id. */
class TeamLeaderObjectAsIntJSONAdapter : JsonDeserializer<Int?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int? {
        val id = if (json.isJsonObject) json.asJsonObject.get("id") else json
        return if (id == null || id.isJsonNull) null else id.asInt
    }
}
