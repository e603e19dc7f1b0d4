/*
 * Describes one staff member decoded from JSON, linking the member to its roles, branches and edit
 * states by integer ids and optionally nesting its service provider under the "sp" key.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

/**
 * The defaults of authorised and serviceProvider take effect when the object is built from Kotlin
 * code with those arguments left out.
 */
data class ResponseStaffMember(
    @SerializedName("id") val id: Int,
    @SerializedName("mid") val mid: String?,
    @SerializedName("username") val username: String,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("contact_number") val contactNumber: String,
    @SerializedName("email_address") val emailAddress: String,
    @SerializedName("authorised") val authorised: Boolean = false,
    @SerializedName("max_auth") val maxAuth: Int?,
    @SerializedName("staff_type") val staffType: Int,
    @SerializedName("edit_states") val editStates: List<Int>,
    @SerializedName("roles") val roles: List<Int>,
    @SerializedName("branches") val branches: List<Int>,
    @SerializedName("qualification_number") val qualificationNumber: String,
    @SerializedName("sp") val serviceProvider: ResponseServiceProvider? = null
)
