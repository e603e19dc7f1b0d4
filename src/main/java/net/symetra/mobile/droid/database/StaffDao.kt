/*
 * Room queries for the service provider staff table: reads all rows, rows by id or ids, or rows by
 * supplierId, and replaces the whole table through cleanAndSaveStaff.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.model.data.components.allinfo.serviceprovider.Staff

@Dao
abstract class StaffDao : BaseDaoInserts<Staff>, BaseDaoDeletes<Staff> {
    @Query("DELETE FROM $MYTABLE")
    abstract fun deleteAll()

    @Query("SELECT * FROM $MYTABLE")
    abstract fun getAllStaff(): List<Staff>

    @Query("SELECT * FROM $MYTABLE WHERE id = :staffId")
    abstract fun getStaffById(staffId: Long): Staff?

    @Query("SELECT * FROM $MYTABLE WHERE id IN (:staffIds)")
    abstract fun getStaffByIds(staffIds: List<Long>): List<Staff>

    @Query("SELECT * FROM $MYTABLE WHERE supplierId = :spId")
    abstract fun getStaffForSp(spId: Long): List<Staff>

    open suspend fun cleanAndSaveStaff(staff: List<Staff>) {
        deleteAll()
        insert(staff)
    }

    companion object {
        const val MYTABLE = "table_service_provider_staff"
    }
}
