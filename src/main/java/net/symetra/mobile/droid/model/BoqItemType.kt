package net.symetra.mobile.droid.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

/**
 * Only types flagged scopeOfWork are offered; sap_id mirrors id for the lookups.
 */
@Entity(tableName = "boq_item_type", primaryKeys = ["id"])
class BoqItemType(id: Long, name: String) : IdNameBaseModel(id, name) {
    var scopeOfWork: Boolean = false
    @ColumnInfo(name = "sap_id")
    var sapId: Long = 0
        get() = id
}
