/*
 * Provides job queries and updates over a Room database, plus a network fetch that refreshes a
 * stored job. Read methods return the DAO's Flows, choosing the query by whether the user is an
 * internal assessor or by a day window from DateTimeUtil. State changes run on
 * DispatchersHelper.DB inside one Room transaction and are then merged into the shared User
 * singleton. Network fetches wrap a callback-based request in suspendCoroutine, hand a successful
 * payload to the stored job's helper for merging and saving, and report the outcome as
 * NetworkState.
 */
package net.symetra.mobile.droid.repository.impl

import androidx.room.withTransaction

import com.lorvavo.bradley.dataobject.DataObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateJobBody
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobRequest
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob
import net.symetra.mobile.droid.repository.JobCardRepository
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.util.DateTimeUtil
import net.symetra.mobile.droid.util.runOnDB

/**
 * All reads and writes go through the DAOs taken from the injected database.
 */
class JobCardRepositoryImpl(private val appDatabase: AppDatabase) : JobCardRepository {
    internal val jobDao = appDatabase.jobDao
    private val jobOfficeUseDao = appDatabase.jobOfficeUseDao

    /**
     * Only internal assessors have the list narrowed by editStates; every other user gets the
     * per-user query and editStates is ignored.
     */
    override fun findJobsByUserId(user: User, editStates: List<Int>): Flow<List<Job>> {
        return if (user.isInternalAssessor) {
            jobDao.findJobForUserWithStates(user.id, editStates)
        } else {
            jobDao.findJobForUserAsFlow(user.id)
        }
    }

    override fun findJobCountForUser(user: User, editStates: List<Int>): Flow<Int> {
        return if (user.isInternalAssessor) {
            jobDao.findJobCountForUserWithStates(user.id, editStates)
        } else {
            jobDao.findJobCountForUserAsFlow(user.id)
        }
    }

    override fun findJobCountByUserIdAndJobStates(userId: Int, vararg stateIDs: Int) =
        jobDao.findJobsByStatesCount(userId, *stateIDs)

    /**
     * The today and tomorrow methods differ only in which DateTimeUtil start and end bounds they
     * pass.
     */
    override fun findTodayJobsCountByUserId(userId: Int) =
        jobDao.findJobsInDateRangeCount(userId, DateTimeUtil.getTodayStart(), DateTimeUtil.getTodayEnd())

    override fun findTomorrowJobsCountByUserId(userId: Int) =
        jobDao.findJobsInDateRangeCount(userId, DateTimeUtil.getTomorrowStart(), DateTimeUtil.getTomorrowEnd())

    /**
     * The state filter comes from the User singleton's staff member, not from userId; with no
     * staff member an empty state list is passed.
     */
    override fun findTodayJobsByUserId(userId: Int) =
        jobDao.findJobsInDateRange(userId, DateTimeUtil.getTodayStart(), DateTimeUtil.getTodayEnd(), *(User.getInstance().staffMember?.editStates ?: emptyList()).toIntArray())
            .map { jobs ->
                // the grouping is not used; the list is emitted unchanged
                jobs.groupBy { job ->
                }
                jobs
            }

    override fun findTomorrowJobsByUserId(userId: Int) =
        jobDao.findJobsInDateRange(userId, DateTimeUtil.getTomorrowStart(), DateTimeUtil.getTomorrowEnd(), *(User.getInstance().staffMember?.editStates ?: emptyList()).toIntArray())

    override fun findJobsByUserIdAndJobStates(userId: Int, vararg stateIDs: Int) =
        jobDao.findJobsByStates(userId, *stateIDs)

    /**
     * Reading, changing and writing the state in one transaction keeps the read and the write
     * together, and the User singleton is updated only after the state update has run.
     */
    override suspend fun updateJobState(jobId: Long, state: Int) = withContext(DispatchersHelper.DB) {
        appDatabase.withTransaction {
            // The job must already exist locally; a missing id throws NullPointerException and the
            // transaction is rolled back.
            val job = jobDao.findJobById(jobId)!!
            job.setState(state)
            // Only the state-related columns are written here, not the whole row as updateLocalJob
            // does.
            jobDao.updateState(job.id, job.state_ID, job.stateChanged, job.updateOffLineCacheToService)
            User.getInstance().mergeJobIntoLocalListAndCurrentJobK(job, true)
        }
    }

    override suspend fun requestJob(jobId: Long): NetworkState<ResponseJob> {
        // The local lookup runs before the request is built, so a missing job throws before
        // anything is sent.
        val job = jobDao.findJobById(jobId)!!
        return suspendCoroutine { cont ->
            POSTGetJobRequest(BaseFragment.baseActivity, jobId)
                .setResponseListener {
                    // A null response or one with success false is treated as a failure.
                    val res = if (it!= null && it.success) it.payload else null

                    // merge the fetched job into the local database
                    if (res != null) {
                        runOnDB {
                            job.helper.mergeInResponseJobAndSave(BaseFragment.baseActivity, res)
                        }
                        cont.resume(NetworkState.Success(res))
                    } else {
                        // The failure message and exception both use the response's reason.
                        cont.resume(NetworkState.Error(it.reason, Exception(it.reason)))
                    }
                }
                .setErrorResponseListener {
                    // Transport errors carry the throwable's message text and the throwable
                    // itself.
                    cont.resume(NetworkState.Error(it.message.toString(), it))
                }
                .send()
        }
    }

    /**
     * This is a cold flow: nothing runs until it is collected, and each collection sends a new
     * request and emits exactly one NetworkState.
     */
    suspend fun requestJobWithFlow(jobId: Long): Flow<NetworkState<ResponseJob>> {
        return flow {
            val job = jobDao.findJobById(jobId)!!
            val resState: NetworkState <ResponseJob> = suspendCoroutine { cont ->
                POSTGetJobRequest(BaseFragment.baseActivity, jobId)
                    .setResponseListener {
                        // merge the fetched job into the local database
                        val payload = if (it!= null && it.success) it.payload else null
                        if (payload != null) {
                            runOnDB {
                                job.helper.mergeInResponseJobAndSave(BaseFragment.baseActivity, payload)
                            }
                            cont.resume(NetworkState.Success(payload))
                        } else {
                            cont.resume(NetworkState.Error(it.reason, Exception(it.reason)))
                        }
                    }
                    .setErrorResponseListener {
                        cont.resume(NetworkState.Error(it.message.toString(), it))
                    }
                    .send()
            }
            emit(resState)
        }
    }

    override suspend fun updateLocalJob(job: Job) {
        // Writes the whole entity as given.
        jobDao.update(job)
    }

    /**
     * Builds the update body for the job, including the stored office use data if there is any.
     */
    @Suppress("UNUSED")
    private suspend fun getUpdateJobBody(reason: String,
                                         job: Job): POSTUpdateJobBody {

        // The body always carries the server state; a new state is added only when the local state
        // differs, so local 5 with server 3 sends 3 plus new state 5, while 3 and 3 sends no new
        // state.
        val jobBody = POSTUpdateJobBody(job.id, reason, job.serverState)
        if (job.state_ID != job.serverState) {
            jobBody.withNewState(job.state_ID)
        }
        jobBody.withJobInformation(job.helper.jobInformation)

        // Office use is attached only when both the stored entity and its officeUse value are
        // present.
        withContext(DispatchersHelper.DB) {
            jobOfficeUseDao.getOfficeUseForJob(job.id)?.let { officeUseEntity ->
                officeUseEntity.officeUse?.let { officeUse ->
                    jobBody.withOfficeUse(DataObject(officeUse.value))
                }
            }
        }

        return jobBody
    }
}
