/*
 * Declares the job data contract. Server calls return NetworkState results, and local lookups by
 * user, job state, claim or day return job ids, jobs or counts. Some finders and counters return
 * Flows instead of one-off values. Jobs carry both a state and a temp state, and applyTempState
 * takes new values for both plus flags for whether the state changed and whether the offline cache
 * should be sent to the service.
 */
package net.symetra.mobile.droid.repository

import kotlinx.coroutines.flow.Flow

import net.symetra.mobile.droid.database.tables.JobOfficeUseEntity
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateJobBody
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob

interface JobRepository {
    suspend fun fetchJobsFromServer(): NetworkState<List<Job>>

    suspend fun getJobsForUserFromDB(): List<Job>

    suspend fun deleteJobsWithIds(jobIds: List<Long>)

    suspend fun findJobIdsByUserIdAndJobStates(userId: Int, vararg jobStates: Int): List<Long>
    suspend fun findJobIdsForUser(userId: Int): List<Long>

    /**
     * The return type is a non-null Job, so this contract has no null result for an unknown id.
     */
    suspend fun findJobById(jobId: Long): Job

    fun findJobsByUserIdAndJobStates(userId: Int, vararg stateIDs: Int): Flow<List<Job>>

    suspend fun findDistinctJobClaimIdsForUser(userId: Int): List<Long>

    suspend fun saveJobs(jobs: List<Job>)

    suspend fun findJobIdsForInternalAssessor(userId: Int, editStates: List<Int>): List<Long>

    suspend fun findTomorrowJobsIdsByUserId(userId: Int, vararg jobStates: Int): List<Long>

    fun findTomorrowJobsByUserId(userId: Int): Flow<List<Job>>

    suspend fun findTodayJobsIdsByUserId(userId: Int, vararg jobStates: Int): List<Long>

    fun findTodayJobsByUserId(userId: Int): Flow<List<Job>>

    fun findJobCountByUserIdAndJobStates(userId: Int, vararg stateIDs: Int): Flow<Int>

    suspend fun updateLocalJob(job: Job)

    /**
     * Takes a user id and an isInternalAssessor flag, where JobCardRepository's version of this
     * call takes a User object.
     */
    fun findJobCountForUser(userId: Int, isInternalAssessor: Boolean, editStates: List<Int>): Flow<Int>

    fun findTomorrowJobsCountByUserId(userId: Int): Flow<Int>

    fun findTodayJobsCountByUserId(userId: Int): Flow<Int>

    suspend fun updateJobState(jobId: Long, state: Int)

    suspend fun findTempStateByJobId(jobId: Long): Int

    suspend fun updateJobTempState(jobId: Long, tempState: Int)

    suspend fun applyTempState(
        jobId: Long,
        newStateId: Int,
        newTempState: Int,
        stateChanged: Boolean,
        updateOffLineCacheToService: Boolean
    )

    /**
     * Sends the request body and wraps the reply as a NetworkState of ResponseJob, the type
     * JobReplacementDeviceRepository reads device data from.
     */
    suspend fun updateRemoteJobState(updateJobRequestBody: POSTUpdateJobBody): NetworkState<ResponseJob>
    suspend fun getOfficeUseForJobId(jobId: Long): JobOfficeUseEntity?

    suspend fun fetchJobCardsFromServer(jobIds: List<Long>): NetworkState<Unit>
}
