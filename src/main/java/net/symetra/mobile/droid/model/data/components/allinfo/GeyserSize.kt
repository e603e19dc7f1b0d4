/*
 * Maps v1 geyser size items to Room rows for the size lookups, keeping each item's id and name and
 * nothing else.
 */
package net.symetra.mobile.droid.model.data.components.allinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1GeyserSize

/**
 * value and sap_id mirror name and id for the size lookups.
 */
@Entity(tableName = "table_geyser_size", primaryKeys = ["id"])
class GeyserSize(id: Long, name: String) : IdNameBaseModel(id, name) {
    /**
     * The getter ignores the backing field, so assigning value or sapId never changes what they
     * return.
     */
    var value: String = ""
        get() = name
    @ColumnInfo(name = "sap_id")
    var sapId: Long = 0
        get() = id

    companion object {
        @JvmStatic
        fun convert(v1Sizes: List<v1GeyserSize>): List<GeyserSize> = v1Sizes.map { GeyserSize(it.id, it.name) }
    }
}
