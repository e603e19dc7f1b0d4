/*
 * Reads and clears dynamic flow definitions in table_dynamic_flow, fetched all at once ordered by
 * id, by an array of ids, or one at a time by id.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.DynamicFlow

@Dao
interface DynamicFlowDao : BaseDaoInserts<DynamicFlow>, BaseDaoUpdates<DynamicFlow>,
    BaseDaoDeletes<DynamicFlow> {
    companion object{
        const val MYTABLE = "table_dynamic_flow"
        const val COLUMN_FLOW_HISTORY = "flow_history"
    }

    @Query("SELECT * FROM $MYTABLE ORDER BY $MYTABLE.id ASC")
    fun getAll():MutableList<DynamicFlow>

    /**
     * Ids that are not in the table are simply missing from the result, and the rows do not follow
     * the order of flowIds.
     */
    @Query("SELECT * FROM $MYTABLE WHERE id IN (:flowIds)")
    fun loadAllByIds(flowIds: IntArray): MutableList<DynamicFlow>

    @Query("SELECT * FROM $MYTABLE WHERE id = :id")
    fun loadAllById(id: Int): DynamicFlow

    @Query("DELETE FROM $MYTABLE")
    fun deleteAll()

}
