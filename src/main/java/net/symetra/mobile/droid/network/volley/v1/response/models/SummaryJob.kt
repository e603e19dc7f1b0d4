/*
 * Holds one job summary as Gson reads it from JSON, with each property bound to its snake_case key
 * through @SerializedName and nested appointment and claim objects mapped to their own model
 * classes.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.helper.gson.SummaryJobClaimJSONAdapter

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call, and keys missing from the JSON leave their fields null, or noteCount at 0. Fields
 * such as jobCreatorId, skillId, spId, teamLeaderId, area and state hold bare integers rather than
 * nested objects. The claim key is read only through SummaryJobClaimJSONAdapter.
 */
class SummaryJob(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("appointment")
    var appointment: SummaryJobAppointment? = null,

    @SerializedName("suburb")
    var suburb: String? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("postal_code")
    var postalCode: String? = null,

    @SerializedName("claim_value")
    var claimValue: String? = null,

    @SerializedName("mid")
    var mid: String? = null,

    @SerializedName("ping_count")
    var pingCount: Int? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("valid_job")
    var validJob: Int? = null,

    @SerializedName("updated")
    var updated: String? = null,

    @SerializedName("on_site")
    var onSite: Boolean? = null,

    @SerializedName("distance")
    var distance: String? = null,

    @SerializedName("job_creator")
    var jobCreatorId: Int? = null,

    @JsonAdapter(SummaryJobClaimJSONAdapter::class)
    @SerializedName("claim")
    var claim: SummaryJobClaim? = null,

    @SerializedName("skill")
    var skillId: Int? = null,

    @SerializedName("sp")
    var spId: Int? = null,

    @SerializedName("team_leader")
    var teamLeaderId: Int? = null,

    @SerializedName("area")
    var area: Int? = null,

    @SerializedName("state")
    var state: Int? = null,

    @SerializedName("supplier_type")
    var supplierType: Int? = null,

    @SerializedName("forced_location")
    var forcedLocation: String? = null,

    @SerializedName("assessor")
    var assessor: Int? = null,

    @SerializedName("note_count")
    val noteCount: Int = 0

)
