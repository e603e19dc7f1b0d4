/*
 * Persists dynamic flow histories, one row per job, which can be read back all at once, by row ids
 * or by job id. Saving goes through an insert overridden to replace on conflict, so saving a job's
 * history again overwrites the earlier row instead of failing.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory

@Dao
interface FlowHistoryDao : BaseDaoInserts<DynamicFlowHistory>, BaseDaoUpdates<DynamicFlowHistory>,
    BaseDaoDeletes<DynamicFlowHistory> {
    companion object{
        const val MYTABLE = "table_dynamic_flow_history"
        const val COLUMN_FLOW_HISTORY = "flow_history"
        const val COLUMN_CURRENT_POSITION = "current_position"
        const val COLUMN_NEXT = "next"
        const val COLUMN_STATE = "state"
        const val COLUMN_PAYLOAD = "payload"
    }

    /**
     * One history per job: saving a job's history again replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insert(item: DynamicFlowHistory): Long

    @Query("SELECT * FROM $MYTABLE ORDER BY $MYTABLE.id ASC")
    fun getAll():MutableList<DynamicFlowHistory>

    /**
     * The values are matched against the row id column, not against job_id.
     */
    @Query("SELECT * FROM $MYTABLE WHERE id IN (:jobIds)")
    fun loadAllByIds(jobIds: IntArray): MutableList<DynamicFlowHistory>

    /**
     * Looks up by job_id, the column that loadAllByIds does not use; the history is picked by its
     * job rather than by its own row id.
     */
    @Query("SELECT * FROM $MYTABLE WHERE job_id = :id")
    fun loadAllById(id: Long): DynamicFlowHistory

    @Query("DELETE FROM $MYTABLE")
    fun deleteAll()

}
