/*
 * Response with no fields of its own; serialise turns the instance into a JSON string with Gson.
 */
package net.symetra.mobile.droid.network.volley.v2.response

import com.google.gson.Gson

import net.symetra.mobile.droid.network.volley.base.response.BaseResponse

class POSTBoqUpdateSelectionResponse : BaseResponse {
    fun serialise(): String = Gson().toJson(this)
}
