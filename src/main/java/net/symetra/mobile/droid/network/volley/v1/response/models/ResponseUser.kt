package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.util.JWTParser

/**
 * staff_member may be null; token is the JWT that getUser and getClient read from.
 */
data class ResponseUser(
    @SerializedName("email") val emailAddress: String,
    @SerializedName("sp_token") val spToken: String,
    @SerializedName("user_type") val userType: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("staff_member") val staffMember: ResponseStaffMember?,
    @SerializedName("token") val token: String
) {

    /**
     * Builds a new parser from token on every call, so getUser and getClient each parse the token
     * separately.
     */
    fun getJwtParser(): JWTParser {
        return JWTParser(token)
    }

    /**
     * User object from JWT
     *
     * @return ResponseTokenUser?
     */
    fun getUser(): ResponseTokenUser? {
        /**
         * Return the user object from the JWT
         */
        return getJwtParser().getUserObject()
    }

    /**
     * Client from JWT
     *
     * @return String?
     */
    fun getClient(): String? {
        /**
         * Return the client from the JWT
         */
        return getJwtParser().getClient()
    }

}
