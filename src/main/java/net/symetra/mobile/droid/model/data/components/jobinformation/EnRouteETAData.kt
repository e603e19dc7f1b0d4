/*
 * Holds an en-route ETA whose times are fixed once, when the object is built. toJSON through Gson
 * and toDataObject emit the same four keys.
 */
package net.symetra.mobile.droid.model.data.components.jobinformation

import com.lorvavo.bradley.dataobject.DataObject
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.lib.types.DateUtil

class EnRouteETAData(
    @SerializedName("eta_duration")
    val etaDuration : String,

    @SerializedName("eta_distance")
    val etaDistance: String,

    etaTime : Long
) {

    /**
     * The constructor parameter etaTime is only the offset handed to getTimeNowPlusSec. This
     * property of the same name shadows it and holds the resulting time string.
     */
    @SerializedName("eta_time")
    val etaTime : String = DateUtil.getTimeNowPlusSec(etaTime)
    
    @SerializedName("leave_time")
    val leaveTime : String = DateUtil.getTimeNow()

    fun toJSON() : String {
        return Gson().toJson(this)
    }

    fun toDataObject() : DataObject {
        return DataObject()
            .insert("eta_duration", etaDuration,true)
            .insert("eta_distance", etaDistance, true)
            .insert("eta_time", etaTime,true)
            .insert("leave_time", leaveTime,true)
    }
}
