/*
 * Gson-mapped response for the authenticated user: a success flag and a nested user record with
 * email, two tokens, user type and first name.
 */
package net.symetra.mobile.droid.network.volley.v2.response

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.network.volley.base.response.BaseResponse

data class GetAuthUserResponse(
    val user: AuthUser,
    val success: Boolean
) : BaseResponse {

    data class AuthUser(
        val email: String,
        val token: String,
        @SerializedName("sp_token")
        val spToken: String,
        @SerializedName("user_type")
        val userType: String,
        @SerializedName("first_name")
        val firstName: String
    )
}
