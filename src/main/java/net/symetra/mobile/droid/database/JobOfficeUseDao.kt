/*
 * Returns a job's latest office-use record, which is the row with the highest id for that jobId,
 * or null when there is none.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.tables.JobOfficeUseEntity

@Dao
interface JobOfficeUseDao : BaseDaoInserts<JobOfficeUseEntity> {
    @Query("SELECT * FROM table_job_office_use WHERE jobId = :jobId ORDER BY table_job_office_use.id DESC LIMIT 1")
    suspend fun getOfficeUseForJob(jobId: Long): JobOfficeUseEntity?
}
