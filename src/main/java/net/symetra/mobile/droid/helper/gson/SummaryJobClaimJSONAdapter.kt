package net.symetra.mobile.droid.helper.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import net.symetra.mobile.droid.network.volley.v1.response.models.SummaryJobClaim

/** Reads "claim" given either as a {id, mid} object or as the bare claim id. */
class SummaryJobClaimJSONAdapter : JsonDeserializer<SummaryJobClaim> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SummaryJobClaim =
        if (json.isJsonObject) context.deserialize(json, SummaryJobClaim::class.java) else SummaryJobClaim(json.asLong)
}
