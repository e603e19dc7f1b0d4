/*
 * v1POI read by Gson, where "poi_type" becomes an Int with a private setter and "location" a
 * String. Each defaults to 0 or empty when its key is missing.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

class v1POI : IdNameBaseModel() {

    @SerializedName("poi_type")
    var poiTypeId: Int = 0
        private set

    @SerializedName("location")
    val location: String = ""
}
