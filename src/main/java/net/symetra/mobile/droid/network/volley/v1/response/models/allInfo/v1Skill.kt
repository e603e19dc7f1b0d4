/*
 * Skill read by Gson in which "mid", "specialist" and "enabled" are all kept as strings. Callers
 * must interpret "enabled" themselves, because nothing here parses it into a boolean.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

class v1Skill : IdNameBaseModel() {

    @SerializedName("mid")
    val mid: String = ""

    @SerializedName("specialist")
    val specialist: String = ""

    @SerializedName("enabled")
    val enabled: String = ""
}
