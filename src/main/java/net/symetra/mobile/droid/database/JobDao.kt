package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lorvavo.bradley.dataobject.DataObject

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.flow.Flow

import net.symetra.mobile.droid.cryptoRoomDatabase.typeconverter.CryptoStringTypeConverter
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.lib.types.ListUtil
import net.symetra.mobile.droid.util.DateTimeUtil

@Dao
abstract class JobDao : BaseDaoDeletes<Job>, BaseDaoUpdates<Job> {

    /**
     * These raw inserts skip the timestamp and current-job checks. The public insert overloads run
     * those checks before delegating here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun _insert(item: Job): Long
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun _insert(items: Array<Job>): LongArray
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun _insert(items: List<Job>): List<Long>

    suspend fun insert(job: Job): Long {
        // The timestamp is fixed first, and on the same instance, so the job handed to the user
        // and the row written to the table both carry the initialized value.
        checkApptTimestamp(job)
        checkUserCurrentJob(job)
        return _insert(job)
    }

    suspend fun insert(jobs: Array<Job>): LongArray {
        // The array goes through the list path so it gets the same timestamp and current-job
        // checks. The ids are turned back into an array in the same order.
        return insert(jobs.asList()).toLongArray()
    }

    /**
     * This is the main used for inserting jobs into the database.
     * It will ensure that the appointmentTimestamp has a good value
     *
     * @param jobs The jobs to insert
     * @return The result of the insert
     */
    fun insert(jobs: List<Job>): List<Long> {
        // The timestamps are fixed before the user merge here too, so the current job merged in
        // already carries the initialized value.
        checkApptTimestamp(jobs)
        checkUserCurrentJob(jobs)
        return _insert(jobs)
    }

    protected fun checkUserCurrentJob(job: Job) {
        // Get the current user
        val user: User = getUser()
        user.mergeJobIntoLocalListAndCurrentJobK(job)
    }

    protected fun checkUserCurrentJob(jobs: List<Job>) {
        // Get the current user
        val user: User = getUser()

        //Is the job that we're inserting the current user's currentJob?
        val currentJob = user.currentJob
        // With no current job there is nothing to merge, and the jobs are still inserted. Only the
        // first job whose id matches is used; later duplicates in the same list are ignored.
        if (currentJob != null) {
            for (job in jobs) {
                if (job.id == currentJob.id) {
                    currentJob.helper.mergeJobIntoThis(job)
                    // From here on, the user's current job is the very object being inserted, so
                    // later changes to that instance are visible through user.currentJob.
                    user.currentJob = job
                    break
                }
            }
        }
    }

    protected fun checkApptTimestamp(job: Job) {
        // -1 marks an appointment time that has not been set yet, and every date-range query below
        // filters out -1, so such a job would never show up in a range. A null timestamp is left
        // as it is; only -1 is replaced.
        if (job.appointmentTimestamp != null && job.appointmentTimestamp == -1L) {
            job.initApptTimeStamp()
        }
    }

    protected fun checkApptTimestamp(jobs: List<Job>) {
        for (job in jobs) {
            checkApptTimestamp(job)
        }
    }

    @Query("DELETE FROM $MYTABLE")
    abstract fun deleteAll()

    @Query("DELETE FROM " + MYTABLE + " WHERE fk_user_id = :userID")
    abstract fun deleteAllForUser(userID: Int)

    /**
     * Used ONLY internally, because deleteByIds batches the delete.
     * If you have a Collection that you want to delete, call deleteByIds instead.
     *
     * @param idsToDelete - List<Long> a list of jobIds to delete
     */
    @Query("DELETE FROM " + MYTABLE + " WHERE id IN (:idsToDelete)")
    protected abstract fun deleteByIdsInternal(idsToDelete: List<Long>)

    fun deleteByIds(idsToDelete: List<Long>) {
        // Splitting keeps the number of bound ids per DELETE statement bounded, since SQLite caps
        // how many host parameters one statement may hold.
        val max = 500
        // Lists of up to 500 ids go out as one statement without splitting.
        if (idsToDelete.size <= max) {
            deleteByIdsInternal(idsToDelete)
        } else {
            // Each chunk runs as its own statement and nothing here wraps them in one transaction,
            // so if a later chunk throws, the chunks already deleted stay deleted.
            for (chunk in ListUtil.splitList(max, idsToDelete)) {
                deleteByIdsInternal(chunk)
            }
        }
    }

    /**
     * This query will retrieve all Job IDs of the user from the table_job table
     */
    @Query("SELECT id FROM " + MYTABLE + " WHERE fk_user_id = :userID")
    abstract fun findJobIdsForUser(userID: Int): List<Long>

    @Query("SELECT id FROM " + MYTABLE + " WHERE fk_user_id = :userId")
    abstract fun getJobIdsForUser(userId: Int): List<Long>

    /**
     * The listed states are excluded, not matched. A row whose fk_status_id is NULL never
     * satisfies NOT IN, so it is never returned.
     */
    @Query("SELECT id FROM " + MYTABLE + " WHERE fk_user_id = :userID AND fk_status_id NOT IN (:stateIDs)")
    abstract fun findJobIdsByStates(userID: Int, vararg stateIDs: Int): List<Long>

    /**
     * This query will find the distinct the job claim IDs for the desired user
     *
     * @param userID The user's ID
     * @return A list of DISTINCT claimIds from the table_job table
     */
    @Query("""
        SELECT DISTINCT fk_claim_id 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID
    """)
    abstract suspend fun findDistinctClaimIds(userID: Int): List<Long>

    /**
     * Gets the list of distinct claim IDs
     *
     * @param userID The user's ID
     * @return A list of claim IDs belonging to the user
     */
    @Deprecated(message = "Deprecated in vafor of findDistinctClaimIds()")
    @Query("""
        SELECT DISTINCT fk_claim_id 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID
    """)
    abstract fun getDistinctClaimIds(userID: Int): List<Long>

    // TODO Review where getJobByID is being used and if we can change it to a suspend function
    @Deprecated(message = "Please use findJobById instead")
    @Query("SELECT * FROM $MYTABLE WHERE id = :id")
    abstract fun getJobByID(id: Long): Job?

    @Query("SELECT * FROM $MYTABLE WHERE id = :id")
    abstract suspend fun findJobById(id: Long): Job?


    /**
     * This query used Receives a list of jobIDs and returns the corresponding Job records
     *
     * @param jobIds A list of Job IDs to return
     * @return A List of jobs (Will be the same size as the input unless user doesnt have access to
     * all of the jobs)
     */
    @Query("SELECT * FROM $MYTABLE WHERE id IN (:jobIds)")
    abstract fun getJobsByID(jobIds: List<Long>): List<Job>

    /**
     * This query will retrieve all jobs from the table_job table
     */
    @Query("SELECT * FROM $MYTABLE")
    abstract fun getAllJobs(): List<Job>

    /**
     * This query retrieves all of the user's jobs.
     * If you need a CURRENT job or list of jobs, this not the query you want
     *
     * @param userID The user.id that you want to retrieve
     * @return A Flow of the Job's for the requested userID
     */
    @Suppress("ATTRIBUTE_IS_DEPRECATED") //This is here to prevent lint errors
    @Query("SELECT * " +
            "FROM $MYTABLE " +
            "WHERE fk_user_id = :userID")
    /**
     * Room re-emits on this Flow whenever table_job changes, so collectors see inserts and deletes
     * without querying again.
     */
    abstract fun findJobForUserAsFlow(userID: Int): Flow<List<Job>>

    @Query("SELECT * FROM $MYTABLE WHERE fk_user_id = :userID")
    abstract fun getJobsForUser(userID: Int): List<Job>

    @Suppress("unused")
    @Query("SELECT COUNT(*) FROM $MYTABLE WHERE fk_user_id = :userID")
    abstract suspend fun getJobsForUserCount(userID: Int): Int

    /**
     * Returns the number of jobs for the desired user
     *
     * @param userID The user's ID
     * @return A Flow of the number of jobs for said user.
     */
    @Query("SELECT COUNT(*) FROM $MYTABLE WHERE fk_user_id = :userID")
    abstract fun findJobCountForUserAsFlow(userID: Int): Flow<Int>

    /**
     * This returns a count of jobs with the specified edit states for the desired user
     *
     * @param userID      The user's ID
     * @param editStates  A list of edit states (TEMP_STATE)
     * @return A Flow of the number of jobs for the desired user with the desired states
     */
    @Query("""
        SELECT COUNT(*) 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND temp_state IN (:editStates)
    """)
    /**
     * A null element in editStates matches nothing, because SQL's IN never treats NULL as equal to
     * NULL. Rows whose temp_state is NULL are never counted.
     */
    abstract fun findJobCountForUserWithStates(userID: Int,
                                               editStates: List<Int?>): Flow<Int>

    /**
     * This returns a list of jobs with the specified edit states for the desired user
     *
     * @param userID      The user's ID
     * @param editStates  A list of edit states (TEMP_STATE)
     * @return A Flow of the jobs for the desired user with the desired states
     */
    @Query("""
        SELECT * 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND temp_state IN(:editStates)
    """)
    abstract fun findJobForUserWithStates(
        userID: Int,
        editStates: List<Int?>
    ): Flow<List<Job>>

    /**
     * This returns a list of job Ids with the specified edit states for the desired user
     *
     * @param userID      The user's ID
     * @param editStates  A list of edit states (TEMP_STATE)
     * @return A list of job Ids for the desired user with the desired states
     */
    @Query("""
        SELECT id 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND temp_state IN(:editStates)
    """)
    abstract fun findJobIdsForUserWithStates(
        userID: Int,
        editStates: List<Int?>
    ): List<Long>

    @Query("""
        SELECT * 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND fk_status_id IN (:stateIDs)
    """)
    abstract fun findJobsByStates(
        userID: Int,
        vararg stateIDs: Int
    ): Flow<List<Job>>

    @Query("""
        SELECT COUNT(*) 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND fk_status_id IN (:stateIDs)
    """)
    abstract fun findJobsByStatesCount(
        userID: Int,
        vararg stateIDs: Int
    ): Flow<Int>

    @Query("SELECT temp_state FROM $MYTABLE WHERE id = :jobId")
    abstract fun findTempStateByJobId(jobId: Long): Int

    /**
     * This returns the job information saved in the local database
     */
    suspend fun getJobInformationAsString(id: Long): String {
        // job_info is stored encrypted, so the raw column is never handed out. It is decrypted
        // here, and updateJobInfo encrypts again on the way back.
        val job = getEncryptedJobInfo(id)
        val decrypted = cryptoStringTypeConverter.decrypt(job).value
        return decrypted
    }

    @Query("SELECT job_info FROM $MYTABLE WHERE id = :id")
    abstract suspend fun getEncryptedJobInfo(id: Long): String


    /**
     * Gets an unencrypted dataObject containing the job information from the database
     *
     * @param id The job Id
     * @return A DataObject containing the stored job information
     */
    suspend fun getJobInformation(id: Long): DataObject {
        // updateJobInformation builds its DataObject with the same empty array, so data read back
        // and data built from the job go through the same constructor form.
        val empty = booleanArrayOf()
        return DataObject(getJobInformationAsString(id), empty)
    }

    /**
     * This will change the temp_state column for the job in the database
     */
    @Deprecated(
        message = "Please Use the suspended function",
        replaceWith = ReplaceWith(
            "updateTempStateByJobId(job.id, job.tempState)"
        )
    )
    /**
     * Only temp_state is written; status and the cache flags keep their stored values.
     */
    fun updateTempState(job: Job) {
        updateTempState(job.id, job.tempState)
    }

    /**
     * This will update the temp_state column for the job record in the database
     *
     * @param id the id to update in the table
     * @param newTempState the TEMP_STATE to write to the database
     */
    @Query("UPDATE $MYTABLE SET temp_state = :newTempState WHERE id = :id")
    protected abstract fun updateTempState(
        id: Long,
        newTempState: Int,
    )

    /**
     * Updates the temp_state (if it exists) for the desired job
     *
     * @param jobId The job's id (record)
     * @param newTempState The state flag
     */
    @Query("UPDATE $MYTABLE SET temp_state = :newTempState WHERE id = :jobId")
    abstract suspend fun updateTempStateByJobId(
        jobId: Long,
        newTempState: Int
    )

    /**
     * This will update the state_ID column for the job in the database
     * @param id the id to update in the table
     * @param newStateId the ID of the new State to write to the database
     */
    @Suppress("ATTRIBUTE_IS_DEPRECATED") //This is here to prevent lint errors
    @Query(
        "UPDATE " + MYTABLE + " " +
                "SET fk_status_id = :newStateId, " +
                    "state_changed = :stateChanged, " +
                    "update_offline_cache = :updateForOfflineUsage " +
                "WHERE id = :id")
    @Deprecated("Please use the suspend one instead")
    abstract fun updateStateId(
        id: Long,
        newStateId: Int,
        stateChanged: Boolean,
        updateForOfflineUsage: Boolean
    )

    @Query("""
        UPDATE $MYTABLE 
        SET fk_status_id = :newStateId,                 
            state_changed = :stateChanged,  
            update_offline_cache = :updateForOfflineUsage 
        WHERE id = :id
    """)
    abstract suspend fun updateState(
        id: Long,
        newStateId: Int,
        stateChanged: Boolean,
        updateForOfflineUsage: Boolean
    )

    /**
     * This will update the state_ID column for the job in the database
     */
    @Suppress("ATTRIBUTE_IS_DEPRECATED") //This is here to prevent lint errors
    fun updateStateId(job: Job) {
        // Writes status, state_changed and update_offline_cache in one statement, so the three
        // never get out of step for this row. temp_state is not touched.
        updateStateId(job.id, job.state_ID, job.stateChanged,
            job.updateOffLineCacheToService)
    }

    suspend fun updateStateIdAndTempState(job: Job) {
        // This sets temp_state in the same statement as the status, unlike updateStateId, which
        // leaves temp_state alone.
        updateStateIdAndTempState(
            job.id,
            job.state_ID,
            job.tempState,
            job.stateChanged,
            job.updateOffLineCacheToService
        )
    }

    @Query("""
        UPDATE $MYTABLE 
        SET fk_status_id = :newStateId,
            temp_state = :newTempState,
            state_changed = :stateChanged,
            update_offline_cache = :updateForOfflineUsage 
        WHERE id = :id
    """)
    abstract suspend fun updateStateIdWithTempState(
        id: Long,
        newStateId: Int,
        newTempState: Int,
        stateChanged: Boolean,
        updateForOfflineUsage: Boolean
    )

    @Suppress("ATTRIBUTE_IS_DEPRECATED") //This is here to prevent lint errors
    @Query("""
        UPDATE $MYTABLE 
        SET fk_status_id = :newStateId, 
            temp_state = :newTempState, 
            state_changed = :stateChanged, 
            update_offline_cache = :updateForOfflineUsage
        WHERE id = :id
    """)
    protected abstract suspend fun updateStateIdAndTempState(
        id: Long,
        newStateId: Int,
        newTempState: Int,
        stateChanged: Boolean,
        updateForOfflineUsage: Boolean
    )


    /*
        Notes Section
     */
    @Query("UPDATE $MYTABLE SET notes_read_count = :readNotesCount WHERE id = :id")
    abstract fun updateNotesReadCount(
        id: Long,
        readNotesCount: Int,
    )

    /**
     * Updates the notes read count of every job of the claim with the provided value
     * @param claimId The ID of the claim to be updated
     * @param readNotesCount Number of notes read
     */
    suspend fun setTotalReadNotesCountByClaim(claimId: Long, readNotesCount: Int) {
        // Each job gets its own UPDATE, all with the same value. The count is not split between
        // the jobs. No shared transaction is opened here, so a failure partway leaves the earlier
        // jobs already updated.
        getJobIdsForClaim(claimId).forEach {
            updateNotesReadCount(it, readNotesCount)
        }
    }

    @Deprecated("Please use the suspend one instead")
    @Query("SELECT note_count FROM $MYTABLE WHERE id = :jobId")
    abstract fun getSummaryNoteCount(jobId: Long): Int

    /**
     * This query will get the number of notes for the desired job ID
     *
     * @param jobId The Job ID number to get the notes from
     *
     * @return An integer of the number of notes
     */
    @Query("SELECT note_count FROM $MYTABLE WHERE id = :jobId")
    abstract suspend fun getSummaryNoteCountSuspend(jobId: Long): Int

    /**
     * This query will get the total for column note_count from the table_job table
     * This query will return ALL notes to this user for ALL records
     *
     * @return An integer count of all notes across all jobs for this user
     */
    @Query("SELECT SUM(note_count) as total FROM $MYTABLE")
    abstract suspend fun getTotalSummaryNoteCount(): Int?

    /**
     * This will update the job information with the encrypted String provided
     */
    @Query("UPDATE $MYTABLE SET job_info = :jobInfo, update_offline_cache = :updateOffLineCacheToService WHERE id = :id")
    protected abstract fun updateEncryptedJobInfo(id: Long, jobInfo: String, updateOffLineCacheToService: Boolean)

    protected fun updateJobInfo(id: Long, jobInfo: String, updateOffLineCacheToService: Boolean) {
        // Every write through updateJobInfo is encrypted before it reaches the column, which is
        // what lets getJobInformationAsString always decrypt.
        updateEncryptedJobInfo(id, cryptoStringTypeConverter.encrypt(CryptoString(jobInfo)), updateOffLineCacheToService)
    }

    protected fun updateJobInfo(id: Long, jobInfo: DataObject, updateOffLineCacheToService: Boolean) {
        // The DataObject is stored as its XML text, and getJobInformation rebuilds it from that
        // same text after decryption.
        val string = jobInfo.toXML()
        updateJobInfo(id, string, updateOffLineCacheToService)
    }

    /**
     * This updates the database with the job information of the job provided
     */
    suspend fun updateJobInformation(job: Job) {
        //Get the job info from the database
        val jobInfo = getJobInformation(job.id)

        //Create a DataObject from the Job's jobInfo
        var infoToSave = DataObject(job.helper.getJobInformationString(), booleanArrayOf())

        //If we're updating the cache version, we want to first apply our database version
        //on top to overwrite equivalent values.
        infoToSave = if (job.updateOffLineCacheToService)
            // The flag picks which side is the receiver of updateMerge. It is then passed on
            // unchanged to update_offline_cache, so the row records which way this merge went.
            jobInfo.updateMerge(infoToSave)
        else
        //This is when updating the database with the service version.
        //We want to apply our changed things over server
            infoToSave.updateMerge(jobInfo)

        //Output it to the database
        updateJobInfo(job.id, infoToSave,
            job.updateOffLineCacheToService)
    }


    /**
     * This updates the updateNeeded property on the desired job
     *
     * @param jobId The job ID number
     * @param onSite The payload
     */
    @Query("UPDATE $MYTABLE SET update_needed = :onSite WHERE id = :jobId")
    abstract fun updateOnSiteFlag(jobId: Long, onSite: Boolean)

    /**
     * This method retrieves the job with the associated job ID provided
     *
     * @param jobId The jobId to check
     *
     * @return whether or not this job exists
     */
    fun doesJobExist(jobId: Long): Boolean {
        // This loads the whole row just to test it. A null result means no row has this id.
        val job = getJobByID(jobId)
        return job != null
    }

    /**
     * This query will retrieve the job Ids that belong to the given claim
     *
     * @param claimId The ID of the claim to retrieve jobs for
     * @return A DISTINCT array of jobIds from the table_job table
     */
    @Query("""
        SELECT DISTINCT id 
        FROM $MYTABLE 
        WHERE fk_claim_id = :claimId
    """)
    abstract fun getJobIdsForClaim(claimId: Long): Array<Long>

    /**
     * This query will retrieve the jobs that belong to the given claim
     *
     * @param claimId The ID of the claim to retrieve jobs for
     * @return A list of jobs from the table_job table
     */
    @Query("SELECT * FROM $MYTABLE WHERE fk_claim_id = :claimId")
    abstract fun getJobsByClaimId(claimId: Long): List<Job>

    companion object {
        // This must be a const val because it is interpolated into the @Query strings, and
        // annotation arguments have to be compile-time constants. Renaming the table only needs
        // this one value changed.
        private const val MYTABLE = "table_job"

        /**
         * Common code to get the user
         */
        protected fun getUser(): User {
            // Both checkUserCurrentJob variants change this single shared User instance, not a
            // copy.
            return User.getInstance()
        }

        /**
         * Reserved for this classes use
         */
        private val cryptoStringTypeConverter = CryptoStringTypeConverter()
    }

    /*
        Date-time related queries
     */

    /**
     * This query will get all jobs in the date range
     *
     * @param userID       The user's ID
     * @param rangeStart   Epoch time (ms) - Low TimeStamp
     * @param rangeEnd     Epoch time (ms) - High TimeStamp
     * @return A list of jobs that are in the selected date range
     */
    @Query("""
        SELECT * 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND appointment_timestamp BETWEEN :rangeStart AND :rangeEnd 
        AND appointment_timestamp != -1
    """)
    /**
     * BETWEEN includes both ends, so with rangeStart 1000 and rangeEnd 2000, jobs at exactly 1000
     * or 2000 are returned. The != -1 test keeps unset timestamps out even when the range reaches
     * below zero.
     */
    abstract suspend fun getJobsInDateRange(
        userID: Int,
        rangeStart: Long,
        rangeEnd: Long
    ): List<Job>

    /**
     * This query will get all job Ids in the date range
     *
     * @param userID       The user's ID
     * @param rangeStart   Epoch time (ms) - Low TimeStamp
     * @param rangeEnd     Epoch time (ms) - High TimeStamp
     * @return A list of job Ids that are in the selected date range
     */
    @Query("SELECT id " +
            "FROM $MYTABLE " +
            "WHERE fk_user_id = :userID " +
            "AND fk_status_id NOT IN (:stateIDs) " +
            "AND appointment_timestamp BETWEEN :rangeStart AND :rangeEnd " +
            "AND appointment_timestamp != -1")
    /**
     * Same inclusive range as the queries above, but the states are excluded. Rows with a NULL
     * fk_status_id drop out because of the NOT IN.
     */
    abstract fun findJobIdsInDateRange(userID: Int,
                                       rangeStart: Long,
                                       rangeEnd: Long,
                                       vararg stateIDs: Int
    ): List<Long>

    /**
     * This query will count all jobs in the date range
     *
     * @param userID       The user's ID
     * @param rangeStart   Epoch time (ms) - Low TimeStamp
     * @param rangeEnd     Epoch time (ms) - High TimeStamp
     * @return The number of jobs that are in the selected date range
     */
    @Suppress("ATTRIBUTE_IS_DEPRECATED") //This is here to prevent lint errors
    @Query("SELECT COUNT(*) " +
                 "FROM $MYTABLE " +
                 "WHERE fk_user_id = :userID " +
                 "AND appointment_timestamp BETWEEN :rangeStart AND :rangeEnd " +
                 "AND appointment_timestamp != -1")
    abstract suspend fun getJobsInDateRangeCount(userID: Int,
                                                 rangeStart: Long,
                                                 rangeEnd: Long): Int

    /**
     * This query will count all jobs in the date range
     *
     * @param userID       The user's ID
     * @param rangeStart   Epoch time (ms) - Low TimeStamp
     * @param rangeEnd     Epoch time (ms) - High TimeStamp
     * @param stateIDs      The exclusion list
     * @return The number of jobs that are in the date range (Use in the exclusion list)
     */
    @Query("""
        SELECT COUNT(*) 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND fk_status_id NOT IN (:stateIDs) 
        AND appointment_timestamp BETWEEN :rangeStart AND :rangeEnd 
        AND appointment_timestamp != -1
    """)
    /**
     * Takes an IntArray where the list form takes a vararg, so getTodaysJobsCount and
     * getTomorrowsJobsCount wrap 22 in intArrayOf. Both forms expand to one bound value per
     * element.
     */
    abstract suspend fun getJobsInDateRangeNotInStatesCount(
        userID: Int,
        rangeStart: Long,
        rangeEnd: Long,
        stateIDs: IntArray
    ): Int

    /**
     * This query will get all jobs in the date range
     *
     * @param userID       The user's ID
     * @param rangeStart   Epoch time (ms) - Low TimeStamp
     * @param rangeEnd     Epoch time (ms) - High TimeStamp
     * @param stateIDs      The exclusion list
     * @return A list of jobs that are in the selected date ranges
     */
    @Query("""
        SELECT * 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND fk_status_id NOT IN (:stateIDs) 
        AND appointment_timestamp BETWEEN :rangeStart AND :rangeEnd 
        AND appointment_timestamp != -1
    """)
    abstract fun getJobsInDateRangeNotInStates(
        userID: Int,
        rangeStart: Long,
        rangeEnd: Long,
        vararg stateIDs: Int
    ): List<Job>

    /**
     * This query will get all jobs in the date range
     *
     * @param userID       The user's ID
     * @param rangeStart   Epoch time (ms) - Low TimeStamp
     * @param rangeEnd     Epoch time (ms) - High TimeStamp
     * @param stateIDs     The inclusion list
     * @return A list of jobs that are in the selected date range and has state_ID in the inclusion list
     */
    @Query("""
        SELECT * 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND fk_status_id IN (:stateIDs) 
        AND appointment_timestamp BETWEEN :rangeStart AND :rangeEnd 
        AND appointment_timestamp != -1
    """)
    abstract fun findJobsInDateRange(
            userID: Int,
            rangeStart: Long,
            rangeEnd: Long,
            vararg stateIDs: Int
    ): Flow<List<Job>>

    /**
     * This query will count all jobs in the date range
     *
     * @param userID       The user's ID
     * @param rangeStart   Epoch time (ms) - Low TimeStamp
     * @param rangeEnd     Epoch time (ms) - High TimeStamp
     * @param stateIDs      The inclusion list
     * @return The number of jobs that are in the date range (Use in the inclusion list)
     */
    @Suppress("ATTRIBUTE_IS_DEPRECATED") //This is here to prevent lint errors
    @Query("SELECT COUNT(*) " +
                 "FROM $MYTABLE " +
                 "WHERE fk_user_id = :userID " +
                 "AND fk_status_id IN (:stateIDs) " +
                 "AND appointment_timestamp BETWEEN :rangeStart AND :rangeEnd " +
                 "AND appointment_timestamp != -1")
    abstract fun findJobsInDateRangeCount(
            userID: Int,
            rangeStart: Long,
            rangeEnd: Long,
            vararg stateIDs: Int
    ): Flow<Int>

    /**
     * This query will get the number of jobs in a state
     *
     * @param userID - The user's ID
     * @param stateIDs - The state IDs that will determine the count
     * @return The number of jobs that have their stated_ID in the desired states
     */
    @Suppress("ATTRIBUTE_IS_DEPRECATED") //This is here to prevent lint errors
    @Query("""
        SELECT COUNT(*) 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND fk_status_id IN (:stateIDs)
    """)
    abstract fun getJobsInStatesCount(
            userID: Int,
            vararg stateIDs: Int
    ): Int

    /**
     * This method gets the jobs for the user that are in the desired state IDs
     *
     * @param userID The user's ID
     * @return A list of jobs that are in the desired state IDs
     */
    @Suppress("unused")
    @Query("""
        SELECT * 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND fk_status_id IN (:stateIDs)
    """)
    abstract suspend fun getJobsInStates(
        userID: Int,
        stateIDs: IntArray
    ): List<Job>


    /**
     * This method gets the jobs for the user that are not in the desired state IDs
     *
     * @param userID The user's ID
     * @return A list of jobs that are not in the desired state IDs
     */
    @Query("""
        SELECT * 
        FROM $MYTABLE 
        WHERE fk_user_id = :userID 
        AND fk_status_id NOT IN (:stateIDs)
    """)
    abstract suspend fun getJobsNotInStates(
        userID: Int,
        stateIDs: IntArray
    ): List<Job>

    /**
     * This method gets the number of jobs for the user that are not in the desired state IDs
     *
     * @param userID The user's ID
     * @return The number of jobs that are not in the desired state IDs
     */
    @Suppress("ATTRIBUTE_IS_DEPRECATED") //This is here to prevent lint errors
    @Query("SELECT COUNT(*) " +
                 "FROM $MYTABLE " +
                 "WHERE fk_user_id = :userID " +
                 "AND fk_status_id NOT IN (:stateIDs) ")
    abstract suspend fun getJobsNotInStatesCount(
            userID: Int,
            stateIDs: IntArray?
    ): Int


    /**
     * This method gets the number of jobs of the user that the user can both view and change
     *
     * @param user The user
     * @return The number of jobs the user can view and change
     */
    fun getActionableJobsForUserCount(user: User): Int {
        // This loads every job of the user and filters in memory. A job counts only when both
        // canView and canChange hold, so 10 jobs with 7 viewable, of which 5 are also changeable,
        // give 5.
        var counter = 0

        getJobsForUser(user.id).forEach {
            if (user.canView(it) && user.canChange(it)) {
                counter++
            }
        }

        return counter
    }

    /**
     * State 22 is excluded here, and the same 22 is passed in getTodaysJobsCount, so the list and
     * the count agree for the same day.
     */
    fun getTodaysJobs(userID: Int): List<Job> {
        return getJobsInDateRangeNotInStates(
                userID,
                DateTimeUtil.getTodayStart(),
                DateTimeUtil.getTodayEnd(),
                22)
    }

    /**
     * This method gets the number of appointments for the user for today
     *
     * @param userID The user's ID
     * @return The number of jobs that are happening today that are not in the desired state IDs
     */
    suspend fun getTodaysJobsCount(userID: Int): Int {
        return getJobsInDateRangeNotInStatesCount(
            userID,
            DateTimeUtil.getTodayStart(),
            DateTimeUtil.getTodayEnd(),
            intArrayOf(22))
    }

    /**
     * This method gets the appointment for the user for tomorrow
     *
     * @param userID The user's ID
     * @return The jobs that are happening tomorrow that are not in the desired state IDs
     */
    suspend fun getTomorrowsJobs(userID: Int): List<Job> {
        // Uses the same exclusion of 22 as getTomorrowsJobsCount, so the two stay in step.
        return getJobsInDateRangeNotInStates(
                userID,
                DateTimeUtil.getTomorrowStart(),
                DateTimeUtil.getTomorrowEnd(),
                22)
    }

    /**
     * This method gets the number of appointments for the user for tomorrow
     *
     * @param userID The user's ID
     * @return The number of jobs that are happening tomorrow that are not in the desired state IDs
     */
    suspend fun getTomorrowsJobsCount(userID: Int): Int {
        return getJobsInDateRangeNotInStatesCount(
            userID,
            DateTimeUtil.getTomorrowStart(),
            DateTimeUtil.getTomorrowEnd(),
            intArrayOf(22))
    }

    /**
     * This method returns a String requested date stamp from the milliseconds
     *
     * @param milliSeconds The time-stamp we want to convert into a date string
     * @param dateFormat   The format we want to use to convert the time stamp to a string
     * @return A String of the date/time stamp requested
     */
    @Suppress("unused")
    fun getDate(milliSeconds: Long, dateFormat: String): String {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. It formats in the default locale and time zone. A malformed pattern throws
        // IllegalArgumentException.
        val formatter = SimpleDateFormat(dateFormat)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }
}
