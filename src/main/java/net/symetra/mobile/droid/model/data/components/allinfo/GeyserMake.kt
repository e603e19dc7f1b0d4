/*
 * Room entity for geyser makes, keyed by id and built from v1GeyserMake with its priority.
 */
package net.symetra.mobile.droid.model.data.components.allinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1GeyserMake

/**
 * value and sap_id mirror name and id for the make lookups.
 */
@Entity(tableName = "table_geyser_make", primaryKeys = ["id"])
class GeyserMake(id: Long, name: String, var priority: Int) : IdNameBaseModel(id, name) {
    /**
     * The getter always returns name, so a value set here is never read back.
     */
    var value: String = ""
        get() = name
    /**
     * Always reads as id, so Room stores sap_id equal to id.
     */
    @ColumnInfo(name = "sap_id")
    var sapId: Long = 0
        get() = id

    companion object {
        /**
         * Maps one to one, in order.
         */
        @JvmStatic
        fun convert(v1Makes: List<v1GeyserMake>): List<GeyserMake> =
            v1Makes.map { GeyserMake(it.id, it.name, it.priority) }
    }
}
