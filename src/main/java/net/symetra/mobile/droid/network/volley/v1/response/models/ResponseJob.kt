/*
 * Describes one job as Gson reads it from JSON, with each property bound to a snake_case key by
 * @SerializedName. The nested claim and excess entries become ResponseJobClaim and
 * ResponseJobExcess objects. job_information and office_use stay as free-form DataObject trees
 * through DataObjectGsonAdapter, and team_leader is narrowed to an Int by
 * TeamLeaderObjectAsIntJSONAdapter. Properties typed Any? take whatever JSON shape arrives, which
 * Gson maps to maps, lists, strings, booleans or Double numbers.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.gson.DataObjectGsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.helper.gson.TeamLeaderObjectAsIntJSONAdapter
import net.symetra.mobile.droid.model.data.components.Identities

/**
 * All values come in through the primary constructor, which has no no-argument form. The JSON key
 * sp lands in spId. Fields typed Any?, such as valid_job, on_site and forced_location, hold a JSON
 * 1 as the Double 1.0 rather than as an Int.
 */
class ResponseJob(
    @SerializedName("id")
    val id: Long,

    @SerializedName("appointment")
    val appointment: List<SummaryJobAppointment>?,

    @JsonAdapter(DataObjectGsonAdapter::class)
    @SerializedName("job_information")
    val jobInformation: DataObject,

    @JsonAdapter(DataObjectGsonAdapter::class)
    @SerializedName("office_use")
    val officeUse: DataObject,

    @SerializedName("claim")
    val claim: ResponseJobClaim?,

    @SerializedName("excess")
    val excess: List<ResponseJobExcess>,

    @SerializedName("job_start")
    val jobStart: String?,

    @SerializedName("job_end")
    val jobEnd: String?,

    @SerializedName("suburb")
    val suburb: String?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("postal_code")
    val postalCode: String?,

    @SerializedName("modified_date")
    val modifiedDate: String?,

    @SerializedName("state_change_date")
    val stateChangeDate: String?,

    @SerializedName("edit_date")
    val editDate: String?,

    @SerializedName("local_file")
    val localFile: String?,

    @SerializedName("claim_value")
    val claimValue: String?,

    @SerializedName("mid")
    val mid: String?,

    @SerializedName("ping_count")
    val pingCount: Int?,

    @SerializedName("token")
    val token: String?,

    @SerializedName("valid_job")
    val validJob: Any?,

    @SerializedName("updated")
    val updated: String?,

    @SerializedName("on_site")
    val onSite: Any?,

    @SerializedName("distance")
    val distance: String?,

    @SerializedName("job_creator")
    val jobCreator: Int?,

    @SerializedName("skill")
    val skill: Int?,

    @SerializedName("sp")
    val spId: Long,

    @JsonAdapter(TeamLeaderObjectAsIntJSONAdapter::class)
    @SerializedName("team_leader")
    val teamLeader: Int?,

    @SerializedName("area")
    val area: Int?,

    @SerializedName("state")
    val state: Int,

    @SerializedName("editor")
    val editor: Int,

    @SerializedName("supplier_type")
    val supplierType: Int?,

    @SerializedName("forced_location")
    val forcedLocation: Any?,

    @SerializedName("assessor")
    val assessor: Long?,

    @SerializedName("identities")
    val identities: Identities? = null
)
