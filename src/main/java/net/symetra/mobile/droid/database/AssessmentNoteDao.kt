package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates

/**
 * isTransmitted is matched as 1 for sent notes and 0 for unsent ones.
 */
@Dao
abstract class AssessmentNoteDao
    : BaseDaoInserts<AssessmentNote>,
    BaseDaoUpdates<AssessmentNote>,
    BaseDaoDeletes<AssessmentNote> {
    // Selects the same rows as getByJobIdFlow; the Flow form re-emits whenever the table changes.
    @Query("SELECT * FROM $MYTABLE WHERE jobId = :jobId")
    abstract fun getByJobId(jobId: Long): List<AssessmentNote?>?

    @Query("SELECT * FROM $MYTABLE WHERE jobId = :jobId")
    abstract fun getByJobIdFlow(jobId: Long): Flow<List<AssessmentNote>>

    /**
     * Finds the asessment notes for the specified jobId where the isTransmitted state is true
     *
     * @param jobId The job id to get the list assessment notes for
     * @return A list of assessment notes for the specified job id
     */
    @Query("SELECT * FROM $MYTABLE WHERE jobId = :jobId AND isTransmitted = 1")
    abstract suspend fun getSentNotesForJob(jobId: Long): List<AssessmentNote>

    @Query("SELECT * FROM $MYTABLE WHERE jobId IN (:jobIds) AND isTransmitted=0")
    abstract suspend fun getUnsentNotesWithJobId(jobIds: List<Long>): List<AssessmentNote?>?

    @Query("SELECT id FROM $MYTABLE WHERE jobId IN (:jobIds) AND isTransmitted=0")
    abstract suspend fun getUnsentNoteIDsWithJobId(jobIds: List<Long>): List<Long?>?
    @Query("SELECT * FROM $MYTABLE WHERE id = :id")
    abstract fun getById(id: Long): AssessmentNote

    @Query("DELETE FROM $MYTABLE WHERE id = :id")
    abstract suspend fun deleteById(id: Long)

    // oldId need not equal the new note's id; the transaction restores the old row if the insert
    // fails.
    @Transaction
    open suspend fun replace(oldId: Long, assessmentNote: AssessmentNote) {
        deleteById(oldId)
        insert(assessmentNote)
    }

    companion object {
        private const val MYTABLE = AppDatabase.TABLE_ASSESSMENT_NOTE
    }
}
