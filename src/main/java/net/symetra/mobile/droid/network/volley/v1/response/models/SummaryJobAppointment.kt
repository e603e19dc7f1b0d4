/*
 * Models a job's appointment window as parsed by Gson and turns its numeric type code into a
 * display label.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

class SummaryJobAppointment {

    @SerializedName("appointment_type")
    var appointmentType: Int? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("job")
    var job: Int? = null

    /**
     * Both range bounds stay raw strings; this class neither parses nor orders them.
     */
    @SerializedName("range_end")
    var rangeEnd: String? = null

    @SerializedName("range_start")
    var rangeStart: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("state")
    var state: Int? = null

    /**
     * Computed on each read with no backing field, so Gson neither fills nor writes it; a null or
     * unknown code such as 7 yields an empty string.
     */
    val appointmentTypeName: String
        get() = when (appointmentType) {
            TYPE_ASAP -> TYPE_NAME_ASAP
            TYPE_ANY_TIME -> TYPE_NAME_ANY_TIME
            TYPE_BETWEEN -> TYPE_NAME_BETWEEN
            TYPE_AFTER -> TYPE_NAME_AFTER
            TYPE_BEFORE -> TYPE_NAME_BEFORE
            TYPE_AT -> TYPE_NAME_AT
            else -> ""
        }

    /**
     * Codes 1 to 6 pair one-to-one with the labels below, so a new type needs a code, a name and a
     * branch above.
     */
    companion object {
        const val TYPE_ASAP = 1
        const val TYPE_ANY_TIME = 2
        const val TYPE_BETWEEN = 3
        const val TYPE_AFTER = 4
        const val TYPE_BEFORE = 5
        const val TYPE_AT = 6
        const val TYPE_NAME_ASAP = "A.S.A.P"
        const val TYPE_NAME_ANY_TIME = "Any Time"
        const val TYPE_NAME_BETWEEN = "Between"
        const val TYPE_NAME_AFTER = "After"
        const val TYPE_NAME_BEFORE = "Before"
        const val TYPE_NAME_AT = "At"
    }
}
