/*
 * Holds a job interest reply: a numeric success flag, a reason and a payload object, each read
 * from its JSON key. Keys missing from the reply leave the defaults below.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.network.volley.base.response.BaseResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.POSTJobInterestResponsePayload

/*
{
  "success": 1,
  "reason": "",
  "payload": {
    "1": 177
  }
}
*/
class POSTJobInterestResponse: BaseResponse
{
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    // Stays null when the reply has no payload key.
    @SerializedName("payload")
    @Expose
    var payload: POSTJobInterestResponsePayload? = null
}
