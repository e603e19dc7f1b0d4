/*
 * State read by Gson, with its "sla_time" left as an unparsed string.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.base.IdBaseModel

class v1State : IdBaseModel() {

    @SerializedName("description")
    val description: String = ""

    /**
     * Integer lists for viewing and changing roles. Each stays empty when its key is absent.
     */
    @SerializedName("view_roles")
    val viewRoles: List<Int> = emptyList()

    @SerializedName("change_roles")
    val changeRoles: List<Int> = emptyList()

    @SerializedName("sla_time")
    val slaTime: String = ""
}
