/*
 * Holds a supplier branch as a Room row and turns its "latitude,longitude" text into LatLong,
 * LatLng and Location forms, each built from the one before. convert joins each v1 POI with its
 * type and its supplier by the POI's type id, and flags branches whose supplier name contains
 * "plumblink" in any case.
 */
package net.symetra.mobile.droid.model.data.components.allinfo

import android.location.Location
import androidx.room.Entity
import com.google.android.gms.maps.model.LatLng
import net.symetra.mobile.droid.model.LatLong
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1POI
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1POIType
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1Supplier

/**
 * A store or supplier branch. Its type is its supplier: typeID is the supplier id that a job keeps
 * as supplier_id, and type the type's name. location is "latitude,longitude".
 */
@Entity(tableName = "table_poi", primaryKeys = ["id"])
class POI(
    id: Long,
    name: String,
    var location: String,
    var typeID: Int,
    var type: String,
    var isPlumblinkStock: Boolean
) : IdNameBaseModel(id, name) {
    var supplierType: Int = 0
        get() = typeID
    val supplierId: Int
        get() = typeID
    val displayName: String
        get() = name

    fun getLatLong(): LatLong {
        val parts = location.split(",")
        // A location with no comma gets longitude "0", and an empty location gives latitude "".
        // Example: "-26.1, 28.0" gives "-26.1" and "28.0".
        return LatLong(parts[0].trim(), parts.getOrElse(1) { "0" }.trim())
    }

    fun getLatLng(): LatLng = getLatLong().let {
        // Any part that is not a number becomes 0.0, so unreadable text ends up at 0,0 instead of
        // throwing.
        LatLng(it.latitude.toDoubleOrNull() ?: 0.0, it.longitude.toDoubleOrNull() ?: 0.0)
    }

    fun getLoc(): Location = Location(name).apply {
        val latLng = getLatLng()
        latitude = latLng.latitude
        longitude = latLng.longitude
    }

    companion object {
        @JvmStatic
        fun convert(pois: List<v1POI>, poiTypes: List<v1POIType>, suppliers: List<v1Supplier>): List<POI> =
            pois.map { poi ->
                val typeId = poi.poiTypeId.toLong()
                val supplier = suppliers.firstOrNull { it.id == typeId }?.name ?: ""
                // A type or supplier not found gives an empty name, and an empty supplier name is
                // never flagged.
                POI(poi.id, poi.name, poi.location, poi.poiTypeId, poiTypes.firstOrNull { it.id == typeId }?.name ?: "",
                    supplier.contains("plumblink", true))
            }
    }
}
