/*
 * Describes a service provider as decoded from JSON, with each property bound to its
 * SerializedName key; skills and regions arrive as lists of integer ids.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

/**
 * Only mid and afterHours are nullable, so only those keys may be absent or null.
 */
data class ResponseServiceProvider(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("mid") val mid: String?,
    @SerializedName("contact_primary") val contactPrimary: String,
    @SerializedName("contact_person") val contactPerson: String,
    @SerializedName("email_receiving") val emailReceiving: String,
    @SerializedName("skills") val skills: List<Int>,
    @SerializedName("regions") val regions: List<Int>,
    @SerializedName("accreditation_number") val accreditationNumber: String,
    @SerializedName("after_hours") val afterHours: Boolean?
)
