/*
 * Role read by Gson, built on IdBaseModel plus a "description" string that stays empty when the
 * key is missing.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.base.IdBaseModel

class v1Role : IdBaseModel() {

    @SerializedName("description")
    val description: String = ""

}
