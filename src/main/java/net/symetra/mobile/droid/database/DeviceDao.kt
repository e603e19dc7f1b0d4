/*
 * Stores devices per job and swaps the stored set inside one transaction: it first deletes every
 * row whose id is missing from the new list, then inserts that list.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.tables.DeviceEntity

@Dao
interface DeviceDao : BaseDaoInserts<DeviceEntity> {
    @Query("SELECT * FROM device Where jobId=:jobId")
    suspend fun findDevicesByUserId(jobId: Long): List<DeviceEntity>

    @Query("SELECT * FROM device Where jobId=:jobId")
    fun findFlowDevicesByUserId(jobId: Long): Flow<List<DeviceEntity>>

    /**
     * Acts on the whole device table, not on one job; a null id in the list makes NOT IN yield
     * NULL for unmatched rows, so then none are deleted.
     */
    @Query("DELETE FROM device WHERE id NOT IN(:deviceIdList)")
    suspend fun deleteInvalidDevices(deviceIdList: List<Long?>)

    // Removes every device not in the given list, then stores the list.
    @Transaction
    suspend fun updateJobReplacementDevices(deviceList: List<DeviceEntity>) {
        val deviceIdList = deviceList.map { device ->
            device.id
        }
        deleteInvalidDevices(deviceIdList)
        insert(deviceList)
    }
}
