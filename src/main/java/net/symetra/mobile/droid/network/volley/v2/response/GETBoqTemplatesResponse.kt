/*
 * Gson-mapped response for the BOQ templates request, carrying a success flag and the list of
 * templates.
 */
package net.symetra.mobile.droid.network.volley.v2.response

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.BoqTemplate
import net.symetra.mobile.droid.network.volley.base.response.BaseResponse

class GETBoqTemplatesResponse : BaseResponse {

    @SerializedName("success")
    val success = false

    /**
     * Bound to the JSON key payload; the list stays empty when that key is absent.
     */
    @SerializedName("payload")
    val boqTemplates: List<BoqTemplate> = listOf()
}
