/*
 * Models the job cards a server returns: the response carries a list of JobCard payloads, and Gson
 * fills each card from JSON using the SerializedName keys rather than the property names.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.Identities
import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.GetJobCardsResponseExcess

/**
 * The payload type is the nested JobCard, so the response and its element type are declared
 * together.
 */
class POSTGetJobCardsResponse : PayloadListResponse<POSTGetJobCardsResponse.JobCard>() {

    /**
     * Only id is non-null; every other field, including the reworkReason and excess lists, is
     * nullable and stays null when its key is missing. Properties are matched by their
     * SerializedName keys, for example claimTypeId to claim_type_id and iaRequestReason to
     * ia_requested_reason, so renaming a property leaves parsing unchanged as long as its key
     * stays.
     */
    data class JobCard(
        @SerializedName("id")
        val id: Long,
        @SerializedName("claim_type_id")
        val claimTypeId: Int?,
        @SerializedName("rework_reason")
        val reworkReason: List<String>?,
        @SerializedName("task")
        val task: String?,
        @SerializedName("onsitenotes")
        val onsitenotes: String?,
        @SerializedName("location")
        val location: String?,
        @SerializedName("sp")
        val sp: String?,
        @SerializedName("sub_section")
        val subSection: String?,
        @SerializedName("onsitecontact")
        val onsitecontact: String?,
        @SerializedName("claimdescription")
        val claimdescription: String?,
        @SerializedName("whatmatters")
        val whatmatters: String?,
        @SerializedName("mavenclaimnumber")
        val mavenclaimnumber: String?,
        @SerializedName("show_consignment")
        val showConsignment: Boolean?,
        @SerializedName("consignment_token")
        val consignmentToken: String?,
        @SerializedName("address")
        val address: String?,
        @SerializedName("onsiteperson")
        val onsiteperson: String?,
        @SerializedName("excess")
        val excess: List<GetJobCardsResponseExcess>?,
        @SerializedName("customer_name")
        val customerName: String?,
        @SerializedName("customer_number")
        val customerNumber: String?,
        @SerializedName("suminsured")
        val suminsured: String?,
        @SerializedName("claimhistory")
        val claimHistory: String?,
        @SerializedName("ia_requested_reason")
        val iaRequestReason: String?,
        @SerializedName("identities")
        val identities: Identities? = null
    )

}
