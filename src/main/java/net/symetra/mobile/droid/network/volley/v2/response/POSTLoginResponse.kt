/*
 * Gson-mapped login response holding the returned ResponseUser and a success flag, each bound to
 * an explicit JSON key.
 */
package net.symetra.mobile.droid.network.volley.v2.response

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.network.volley.base.response.BaseResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseUser

data class POSTLoginResponse(
    @SerializedName("user")
    var user: ResponseUser,

    @SerializedName("success")
    var success: Boolean
) : BaseResponse
