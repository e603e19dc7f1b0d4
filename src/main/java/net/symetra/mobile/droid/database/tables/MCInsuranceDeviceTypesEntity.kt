/*
 * Room entity for insurance device types, all four columns stored as strings and keyed by a
 * caller-supplied id.
 */
package net.symetra.mobile.droid.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name comes from the companion constant, so queries can reuse the same string.
 */
@Entity(tableName = MCInsuranceDeviceTypesEntity.MYTABLE)
data class MCInsuranceDeviceTypesEntity(

    @PrimaryKey
    val id: String,

    val name: String,

    @ColumnInfo(name = "mid")
    val mid: String,

    @ColumnInfo(name = "max_retail_price")
    val maxRetailPrice: String

) {
    companion object {
        /**
         * Renaming this changes the table Room creates and reads.
         */
        const val MYTABLE = "table_mc_insurance_items"
    }
}
