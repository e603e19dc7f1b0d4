/*
 * Lets a field typed as a list of NewJobExcess accept either a single JSON object or an array, and
 * wraps a lone object in a one-element list. Reading falls back to an empty list when mapping
 * throws, and to null for other element kinds. Writing emits the list as given, with a null list
 * or a failed serialization written as an empty list.
 */
package net.symetra.mobile.droid.helper.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import net.symetra.mobile.droid.network.volley.v1.body.models.NewJobExcess

class ExcessObjectAsExcessListJSONAdapter : JsonDeserializer<List<NewJobExcess>>,
    JsonSerializer<List<NewJobExcess>?> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<NewJobExcess>? {
        return try {
            // For example, {"a":1} becomes a list of one, and [{..},{..}] becomes a list of two.
            when {
                json.isJsonObject -> {
                    val excess = context.deserialize<NewJobExcess>(json, NewJobExcess::class.java)
                    listOf(excess)
                }
                // genericType keeps the element type past erasure so the array elements map to
                // NewJobExcess.
                json.isJsonArray -> context.deserialize<List<NewJobExcess>>(json, genericType<List<NewJobExcess>>())
                else -> null
            }
        } catch (e: Exception) {
            // Any exception while mapping gives an empty list instead of propagating.
            emptyList()
        }
    }

    override fun serialize(src: List<NewJobExcess>?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        return try {
            if (src == null)
                context.serialize(emptyList<NewJobExcess>())
            else
                context.serialize(src)
        } catch (e: Exception) {
            context.serialize(emptyList<NewJobExcess>())
        }
    }
}
