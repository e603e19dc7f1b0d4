/*
 * Holds one job card request as Gson-annotated properties, so it can be written as a JSON request
 * body under the listed key names. An instance comes from one of two paths. The full constructor
 * takes each value from the caller. The second constructor copies every field one to one from a
 * NewJobRequestListItem, and makeRequestList runs that path over a whole list. Make and item type
 * are written as nested objects, and excess goes through a custom JSON adapter.
 */
package net.symetra.mobile.droid.network.volley.v1.body.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.helper.gson.ExcessObjectAsExcessListJSONAdapter
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem

class JobCardRequest {

    /**
     * Item type written as a nested id and name object. With no arguments it holds id -1 and name
     * "Unknown". Because it is an inner class, each instance has to be created through a
     * JobCardRequest instance.
     */
    inner class JobRequestItemType(
        @SerializedName("id")
        val id: Int = -1,
        @SerializedName("name")
        val name: String = "Unknown"
    )

    /**
     * Make written as a nested object. The id has to be given, while the name falls back to
     * "Unknown".
     */
    inner class JobRequestMake(@SerializedName("id") val id: Int,
                               @SerializedName("name") val name: String = "Unknown")

    @SerializedName("originating_job")
    val origionatingJobId: Long

    @SerializedName("skillrequested")
    val skillRequested: String

    @SerializedName("skillcatagory")
    val skillCatagory: String

    @SerializedName("skill")
    val skill: String

    @SerializedName("skill_id")
    val skillId: Int

    /**
     * This is the only nullable number property, so a request can leave the requested state unset.
     */
    @SerializedName("requested_state_id")
    val requestedStateId: Int?

    @SerializedName("providertype")
    val providerType: String

    /**
     * Written as a JSON string rather than a number, unlike skill_id.
     */
    @SerializedName("providertype_id")
    val providerTypeId: String

    @SerializedName("appointmentdatetype")
    val appointmentDateType: String

    @SerializedName("requestedappointmentdate")
    val requestedAppointmentDate: String

    @SerializedName("appointment_type")
    val appointmentType: String

    @SerializedName("appointment_type_id")
    val appointmentTypeId: String

    @SerializedName("requestedappointmenttime")
    val requestedAppointmentTime: String

    @SerializedName("creation_reason")
    val creationReason: String

    @SerializedName("can_quote")
    val canQuote: Boolean

    /**
     * The only var property, so model can be replaced after construction. The full constructor
     * defaults it to "Unknown".
     */
    @SerializedName("model")
    var model: String?

    @SerializedName("make")
    val make: JobRequestMake?

    @SerializedName("item_type")
    val itemType: JobRequestItemType?

    @SerializedName("excess")
    @JsonAdapter(ExcessObjectAsExcessListJSONAdapter::class)
    val excess: List<NewJobExcess>?

    @JvmOverloads
    constructor(origionatingJobId: Long, skillRequested: String, skillCatagory: String, skill: String, skillId: Int, requestedStateId: Int?, providerType: String, providerTypeId: String, appointmentDateType: String, requestedAppointmentDate: String, appointmentType: String, appointmentTypeId: String, requestedAppointmentTime: String, creationReason: String, canQuote: Boolean, model: String? = "Unknown", make: JobRequestMake?, itemType: JobRequestItemType?, excess: List<NewJobExcess>? = null) {
        // JvmOverloads gives Java callers extra overloads that drop trailing defaulted parameters.
        // One overload drops excess, which becomes null. Another drops both model and excess,
        // which become "Unknown" and null. Because make and itemType have no defaults, model
        // cannot be dropped on its own.
        this.origionatingJobId = origionatingJobId
        this.skillRequested = skillRequested
        this.skillCatagory = skillCatagory
        this.skill = skill
        this.skillId = skillId
        this.requestedStateId = requestedStateId
        this.providerType = providerType
        this.providerTypeId = providerTypeId
        this.appointmentDateType = appointmentDateType
        this.requestedAppointmentDate = requestedAppointmentDate
        this.appointmentType = appointmentType
        this.appointmentTypeId = appointmentTypeId
        this.requestedAppointmentTime = requestedAppointmentTime
        this.creationReason = creationReason
        this.canQuote = canQuote
        this.model = model
        this.make = make
        this.itemType = itemType
        this.excess = excess
    }

    /**
     * Builds a request from a list item by copying every field across under its matching name. No
     * field is changed or checked on the way.
     */
    constructor(newJobRequest: NewJobRequestListItem) {
        origionatingJobId = newJobRequest.originating_job
        skillRequested = newJobRequest.skillrequested
        skillCatagory = newJobRequest.skillcatagory
        skill = newJobRequest.skill
        skillId = newJobRequest.skill_id
        requestedStateId = newJobRequest.requested_state_id
        providerType = newJobRequest.providertype
        providerTypeId = newJobRequest.providertype_id
        appointmentDateType = newJobRequest.appointmentdatetype
        requestedAppointmentDate = newJobRequest.requestedappointmentdate
        appointmentType = newJobRequest.appointment_type
        appointmentTypeId = newJobRequest.appointment_type_id
        requestedAppointmentTime = newJobRequest.requestedappointmenttime
        creationReason = newJobRequest.creation_reason
        canQuote = newJobRequest.canQuote
        model = newJobRequest.model
        make = newJobRequest.make
        itemType = newJobRequest.itemType
        excess = newJobRequest.excess
    }

    companion object {
        /**
         * Converts each item with the copying constructor and keeps the input order and size. An
         * empty list gives an empty result. JvmStatic lets Java call the method on the class
         * itself.
         */
        @JvmStatic
        fun makeRequestList(bob: List<NewJobRequestListItem>): List<JobCardRequest> {
            val r: MutableList<JobCardRequest> = ArrayList<JobCardRequest>()
            for(n in bob)
                r.add(JobCardRequest(n))
            return r
        }


    }
}
