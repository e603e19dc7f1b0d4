/*
 * Builds the JSON body for a new appointment: a start time written as range_start, a reason, and
 * an AppointmentType int. The start time is either formatted from a Date with FORMAT or passed in
 * as text already.
 */
package net.symetra.mobile.droid.network.volley.v1.body.models

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.model.AppointmentBase
import java.text.SimpleDateFormat
import java.util.Date

class NewAppointment {
    @SerializedName("range_start")
    private val time: String

    @SerializedName("reason")
    private val reason: String

    @AppointmentBase.AppointmentType
    @SerializedName("appointment_type")
    private val type: Int

    /**
     * The Date is formatted in the default time zone, and the Z in FORMAT is a quoted literal.
     */
    @SuppressLint("SimpleDateFormat")
    constructor(time: Date, reason: String, @AppointmentBase.AppointmentType type: Int) {
        this.time = simpleDateFormat.format(time)
        this.reason = reason
        this.type = type
    }

    constructor(time: String, reason: String, @AppointmentBase.AppointmentType type: Int) {
        this.time = time
        this.reason = reason
        this.type = type
    }

    companion object {
        const val FORMAT = "yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'"
        @JvmStatic
        val simpleDateFormat: SimpleDateFormat
            /**
             * Creates a new formatter on each access, so no SimpleDateFormat instance is ever
             * shared.
             */
            @SuppressLint("SimpleDateFormat")
            get() = SimpleDateFormat(FORMAT)
    }
}
