/*
 * Reads every row of the MC insurance device type table and clears that table, on top of the
 * inserts and deletes inherited for nullable entities.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.tables.MCInsuranceDeviceTypesEntity

@Dao
abstract class MCInsuranceItemsDao : BaseDaoInserts<MCInsuranceDeviceTypesEntity?>,
    BaseDaoDeletes<MCInsuranceDeviceTypesEntity?> {
    @Transaction
    @Query("SELECT * FROM " + MCInsuranceDeviceTypesEntity.MYTABLE)
    abstract suspend fun getMCInsuranceItems(): MutableList<MCInsuranceDeviceTypesEntity?>?

    @Query("DELETE FROM " + MCInsuranceDeviceTypesEntity.MYTABLE)
    abstract suspend fun cleanMCInsuranceDeviceTypeTable()
}
