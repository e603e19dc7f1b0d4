/*
 * Compares a selected point of interest with the closest one, for sending as a DataObject or
 * through Gson under the snake_case keys. The secondary constructor derives every field from two
 * list items. toDataObject then flattens the values, turning booleans into 1/0 and ids into Int.
 */
package net.symetra.mobile.droid.model.data.components.jobinformation

import com.lorvavo.bradley.dataobject.DataObject
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.ui.view.listitem.PointOfInterestListItem

data class ConsignmentSupplierMeta (
    @SerializedName("was_closest_supplier")
    val wasClosestSupplier : Boolean,

    @SerializedName("was_closest_poi")
    val wasClosestPoi : Boolean,

    @SerializedName("selected_poi_id")
    val selectedPoiId : Long,

    @SerializedName("selected_poi_name")
    val selectedPoiName: String,

    @SerializedName("distance_to_selected_km")
    val distanceToSelectedKm : Double,

    @SerializedName("distance_to_closest_poi_km")
    val distanceToClosestPoiKm : Double,

    @SerializedName("closest_supplier_id")
    val closestSupplierId : Int,

    @SerializedName("closest_poi_id")
    val closestPoiId : Long,
) {
    /**
     * wasClosestSupplier compares typeID, not id, so it can be true for two different POIs. For
     * example, typeIDs 5 and 5 with ids 10 and 11 give wasClosestSupplier true and wasClosestPoi
     * false.
     */
    constructor(selected: PointOfInterestListItem, closest : PointOfInterestListItem) : this(
        wasClosestSupplier = closest.poi.typeID == selected.poi.typeID,
        wasClosestPoi = closest.poi.id == selected.poi.id,
        selectedPoiId = selected.poi.id,
        selectedPoiName = selected.poi.displayName,
        distanceToSelectedKm = selected.distance,
        distanceToClosestPoiKm = closest.distance,
        closestSupplierId = closest.poi.typeID,
        closestPoiId = closest.poi.id
    )

    /**
     * The Long ids are narrowed with toInt(), which keeps only the low 32 bits. The Double
     * distances are passed through unchanged.
     */
    fun toDataObject() : DataObject {
        // Booleans are sent as 1/0
        return DataObject()
            .insert("was_closest_supplier", if (wasClosestSupplier) 1 else 0)
            .insert("was_closest_poi", if (wasClosestPoi) 1 else 0)
            .insert("selected_poi_id", selectedPoiId.toInt())
            .insert("selected_poi_name", selectedPoiName)
            .insert("distance_to_selected_km", distanceToSelectedKm)
            .insert("distance_to_closest_poi_km", distanceToClosestPoiKm)
            .insert("closest_supplier_id", closestSupplierId)
            .insert("closest_poi_id", closestPoiId.toInt())
    }
}
