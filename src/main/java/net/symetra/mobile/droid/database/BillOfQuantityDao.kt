/*
 * Room DAO that reads and deletes the bill of quantity stored for a job, offering the same job_id
 * lookup as an observable Flow, a suspend call and a blocking call.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.BillOfQuantity

@Dao
interface BillOfQuantityDao
    : BaseDaoInserts<BillOfQuantity>,
    BaseDaoUpdates<BillOfQuantity>,
    BaseDaoDeletes<BillOfQuantity> {

    @Query(
        "SELECT * FROM $MYTABLE " +
                "WHERE job_id = :jobId "
    )
    // The Flow emits again whenever the table changes, and it emits null while no row matches the
    // job.
    fun getBillOfQuantityByJobIdFlow(jobId: Long): Flow<BillOfQuantity?>

    @Query(
        "SELECT * FROM $MYTABLE " +
                "WHERE job_id = :jobId "
    )
    // Suspends instead of blocking the caller, and like the Flow it returns null when the job has
    // no bill of quantity.
    suspend fun getBillOfQuantityByJobIdSuspend(jobId: Long): BillOfQuantity?

    @Query("SELECT * FROM $MYTABLE WHERE job_id = :jobId")
    fun getBillOfQuantityByJobId(jobId: Long): BillOfQuantity?

    @Query("DELETE FROM $MYTABLE WHERE boqId = :boqId AND job_id = :jobId")
    fun deleteById(boqId: Long, jobId: Long)

    companion object {
        const val MYTABLE = AppDatabase.TABLE_BILL_OF_QUANTITY
    }
}
