/*
 * Declares the job card data contract. requestJob is the only call that returns a NetworkState,
 * here holding a single job's ResponseJob. The finders and counters return Flows keyed by a User
 * or user id plus edit-state or job-state filters. updateLocalJob and updateJobState are suspend
 * calls that return nothing.
 */
package net.symetra.mobile.droid.repository

import kotlinx.coroutines.flow.Flow

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob

interface JobCardRepository {

    suspend fun requestJob(jobId: Long): NetworkState<ResponseJob>

    fun findJobsByUserId(
        user: User,
        editStates: List<Int>
    ): Flow<List<Job>>

    fun findTomorrowJobsByUserId(userId: Int): Flow<List<Job>>

    fun findTodayJobsByUserId(userId: Int): Flow<List<Job>>

    /**
     * stateIDs is a vararg, so callers may pass any number of state ids, none included, and the
     * implementation receives them as an IntArray.
     */
    fun findJobsByUserIdAndJobStates(userId: Int, vararg stateIDs: Int): Flow<List<Job>>

    fun findJobCountByUserIdAndJobStates(userId: Int, vararg stateIDs: Int): Flow<Int>

    suspend fun updateLocalJob(job: Job)

    fun findJobCountForUser(user: User, editStates: List<Int>): Flow<Int>

    fun findTomorrowJobsCountByUserId(userId: Int): Flow<Int>

    fun findTodayJobsCountByUserId(userId: Int): Flow<Int>

    suspend fun updateJobState(jobId: Long, state: Int)
}
