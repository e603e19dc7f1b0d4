/*
 * Serves job data by combining a local database with Volley network requests. DAO reads and writes
 * run on DispatchersHelper.DB. Network calls switch to DispatchersHelper.IO and turn Volley's
 * listener callbacks into suspending calls with suspendCoroutine, so callers get a NetworkState
 * Success or Error. Several queries read the current user's id or edit states from the User
 * singleton. Today and tomorrow queries fix their time window from DateTimeUtil when they are
 * called. Jobs fetched from the server are returned to the caller, not stored; saving and deleting
 * are separate calls.
 */
package net.symetra.mobile.droid.repository.impl

import android.content.Context
import com.android.volley.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.JobDao
import net.symetra.mobile.droid.database.JobOfficeUseDao
import net.symetra.mobile.droid.database.tables.JobOfficeUseEntity
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateJobBody
import net.symetra.mobile.droid.network.volley.v1.request.GETSummaryRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobCardsRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateJobRequest
import net.symetra.mobile.droid.network.volley.v1.response.GETSummaryResponse
import net.symetra.mobile.droid.network.volley.v1.response.POSTGetJobCardsResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob
import net.symetra.mobile.droid.repository.JobRepository
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.util.DateTimeUtil
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The context is passed to the summary and job-card requests and to each Job built from a summary
 * payload entry.
 */
class JobRepositoryImpl(private val appDatabase: AppDatabase, private val context: Context) :
    JobRepository {

    /**
     * Both DAOs are read from the database once, at construction, and reused by every query below.
     */
    private val jobDao: JobDao = appDatabase.jobDao
    private val jobOfficeUseDao: JobOfficeUseDao = appDatabase.jobOfficeUseDao

    /**
     * Internal assessors only count jobs whose state is in editStates. Other users count all their
     * jobs, and editStates is ignored.
     */
    override fun findJobCountForUser(userId: Int, isInternalAssessor: Boolean, editStates: List<Int>): Flow<Int> = if (isInternalAssessor) {
        jobDao.findJobCountForUserWithStates(userId, editStates)
    } else {
        jobDao.findJobCountForUserAsFlow(userId)
    }

    override fun findJobCountByUserIdAndJobStates(userId: Int, vararg stateIDs: Int): Flow<Int> =
        jobDao.findJobsByStatesCount(userId, *stateIDs)

    /**
     * The state filter comes from the signed-in staff member, not from the caller. If editStates
     * is [2, 5], only jobs in states 2 or 5 inside today's window are counted. With no staff
     * member, an empty array is spread. The day bounds are computed once, so the returned Flow
     * keeps that day's window even after midnight.
     */
    override fun findTodayJobsCountByUserId(userId: Int): Flow<Int> =
        jobDao.findJobsInDateRangeCount(userId, DateTimeUtil.getTodayStart(), DateTimeUtil.getTodayEnd(), *(User.getInstance().staffMember?.editStates ?: emptyList()).toIntArray())

    /**
     * Same as the today count but with tomorrow's bounds, which are also fixed when this is
     * called.
     */
    override fun findTomorrowJobsCountByUserId(userId: Int): Flow<Int> =
        jobDao.findJobsInDateRangeCount(userId, DateTimeUtil.getTomorrowStart(), DateTimeUtil.getTomorrowEnd(), *(User.getInstance().staffMember?.editStates ?: emptyList()).toIntArray())

    override fun findTodayJobsByUserId(userId: Int): Flow<List<Job>> {
        TODO("Not yet implemented")
    }

    override fun findTomorrowJobsByUserId(userId: Int): Flow<List<Job>> {
        TODO("Not yet implemented")
    }

    override fun findJobsByUserIdAndJobStates(userId: Int, vararg stateIDs: Int): Flow<List<Job>> {
        TODO("Not yet implemented")
    }

    override suspend fun updateLocalJob(job: Job) {
        TODO("Not yet implemented")
    }

    override suspend fun updateJobState(jobId: Long, state: Int) {
        TODO("Not yet implemented")
    }

    override suspend fun updateJobTempState(jobId: Long, tempState: Int) {
        withContext(DispatchersHelper.DB) {
            withContext(DispatchersHelper.DB) {
                jobDao.updateTempStateByJobId(jobId, tempState)
            }
        }
    }

    override suspend fun applyTempState(
        jobId: Long,
        newStateId: Int,
        newTempState: Int,
        stateChanged: Boolean,
        updateOffLineCacheToService: Boolean
    ) {
        withContext(DispatchersHelper.DB) {
            jobDao.updateStateIdWithTempState(
                jobId, newStateId, newTempState, stateChanged, updateOffLineCacheToService
            )
        }
    }

    /**
     * The !! throws a NullPointerException when no row has this id, so callers must pass an id
     * known to exist locally.
     */
    override suspend fun findJobById(jobId: Long): Job {
        return withContext(DispatchersHelper.DB) {
            jobDao.findJobById(jobId)!!
        }
    }

    override suspend fun findTempStateByJobId(jobId: Long): Int {
        return withContext(DispatchersHelper.DB) { jobDao.findTempStateByJobId(jobId) }
    }

    /**
     * Sends the update through POSTUpdateJobRequest, built on the activity held in
     * BaseActivity.mActivity, and suspends until a listener resumes the continuation.
     */
    override suspend fun updateRemoteJobState(updateJobRequestBody: POSTUpdateJobBody):
            NetworkState<ResponseJob> {
        return withContext(DispatchersHelper.IO) {
            try {
                NetworkState.Success(suspendCoroutine<ResponseJob> { continuation ->
                    POSTUpdateJobRequest(BaseActivity.mActivity).apply {
                        setBody(updateJobRequestBody)
                        setResponseListener { response ->
                            if (response.payload != null) {
                                // Only a non-null payload counts as success; the payload is passed
                                // through unchanged.
                                continuation.resume(response.payload!!)
                            } else {
                                // A response without a payload is turned into an exception so that
                                // it reaches the catch below.
                                continuation.resumeWithException(Exception("Sorry, something went wrong, please try again later"))
                            }
                        }
                        // Volley errors are resumed as exceptions and are also mapped to Error by
                        // the catch.
                        setErrorResponseListener { continuation.resumeWithException(it) }
                        send()
                    }
                })
            } catch (exception: Exception) {
                // Every failure path ends here with the same user-facing message, and the original
                // exception is kept for logging or inspection.
                NetworkState.Error("Sorry, something went wrong, please try again later", exception)
            }
        }
    }

    override suspend fun getOfficeUseForJobId(jobId: Long): JobOfficeUseEntity? {
        return withContext(DispatchersHelper.DB) {
            jobOfficeUseDao.getOfficeUseForJob(jobId)
        }
    }

    fun getAppDatabase() = appDatabase

    fun getJobByStatesCount(userId: Int, vararg stateIDs: Int): Flow<Int> =
        jobDao.findJobsByStatesCount(userId, *stateIDs)

    /**
     * Unlike findTodayJobsCountByUserId, no state ids are spread here, so the user's edit states
     * are not passed to the DAO.
     */
    fun getTodayJobsCount(userId: Int): Flow<Int> =
        jobDao.findJobsInDateRangeCount(userId, DateTimeUtil.getTodayStart(), DateTimeUtil.getTodayEnd())

    fun getTomorrowJobsCount(userId: Int): Flow<Int> =
        jobDao.findJobsInDateRangeCount(userId, DateTimeUtil.getTomorrowStart(), DateTimeUtil.getTomorrowEnd())

    /**
     * The user id is read from the User singleton at call time, not taken as a parameter.
     */
    override suspend fun getJobsForUserFromDB(): List<Job> = withContext(DispatchersHelper.DB) {
        jobDao.getJobsForUser(User.getInstance().id)
    }

    override suspend fun fetchJobsFromServer(): NetworkState<List<Job>> {
        return withContext(DispatchersHelper.IO) {
            try {
                // getSummaryRequestResponse reports failures as Error values rather than throwing,
                // so they are copied through here. The else branch covers any other NetworkState
                // subtype.
                when (val jobsResponse = getSummaryRequestResponse()) {
                    is NetworkState.Success -> NetworkState.Success(
                        retrieveJobsFromApiResponse(
                            jobsResponse.data
                        )
                    )
                    is NetworkState.Error -> NetworkState.Error(
                        jobsResponse.message,
                        jobsResponse.exception
                    )
                    else -> NetworkState.Error(
                        "Unable to fetch jobs from server",
                        Exception("Unable to fetch jobs from server")
                    )
                }
            } catch (exception: Exception) {
                // Catches exceptions thrown while building Job objects from the payload, as well
                // as any other exception raised in the try block.
                NetworkState.Error("Unable to fetch jobs from server", exception)
            }
        }
    }

    override suspend fun findJobIdsByUserIdAndJobStates(userId: Int, vararg jobStates: Int):
            List<Long> =
        withContext(DispatchersHelper.DB) { jobDao.findJobIdsByStates(userId, *jobStates) }


    /**
     * The window runs from today's start to today's end as given by DateTimeUtil, further limited
     * to the given job states.
     */
    override suspend fun findTodayJobsIdsByUserId(userId: Int, vararg jobStates: Int): List<Long> =
        withContext(DispatchersHelper.DB) {
            jobDao.findJobIdsInDateRange(
                userId,
                DateTimeUtil.getTodayStart(),
                DateTimeUtil.getTodayEnd(),
                *jobStates
            )
        }

    override suspend fun findTomorrowJobsIdsByUserId(userId: Int, vararg jobStates: Int): List<Long> =
        withContext(DispatchersHelper.DB) {
            jobDao.findJobIdsInDateRange(
                userId,
                DateTimeUtil.getTomorrowStart(),
                DateTimeUtil.getTomorrowEnd(),
                *jobStates
            )
        }

    override suspend fun findJobIdsForInternalAssessor(userId: Int, editStates: List<Int>): List<Long> =
        withContext(DispatchersHelper.DB) { jobDao.findJobIdsForUserWithStates(userId, editStates) }

    override suspend fun findJobIdsForUser(userId: Int): List<Long> =
        withContext(DispatchersHelper.DB) { jobDao.findJobIdsForUser(userId) }

    override suspend fun fetchJobCardsFromServer(jobIds: List<Long>): NetworkState<Unit> =
        withContext(DispatchersHelper.IO) {
            // The job-card response body is ignored; success only signals that the request
            // finished. Errors are resumed as Error values, so this call does not throw on network
            // failure.
            suspendCoroutine { continuation ->
                POSTGetJobCardsRequest.requestJobCardsData(
                    context,
                    jobIds,
                    Response.Listener<POSTGetJobCardsResponse> { _ ->
                        continuation.resume(NetworkState.Success(Unit))
                    },
                    Response.ErrorListener { error ->
                        continuation.resume(NetworkState.Error("Unable to fetch jobs from server", error))
                    })
            }
        }

    override suspend fun findDistinctJobClaimIdsForUser(userId: Int): List<Long> =
        withContext(DispatchersHelper.DB) { jobDao.findDistinctClaimIds(userId) }

    /**
     * Resumes exactly once from whichever listener fires, and never with an exception. A response
     * whose success flag is false becomes an Error with the server's reason.
     */
    private suspend fun getSummaryRequestResponse(): NetworkState<GETSummaryResponse> =
        suspendCoroutine { continuation ->
            GETSummaryRequest(context)
                .setResponseListener { response ->
                    when (response.success) {
                        true -> continuation.resume(NetworkState.Success(response))
                        else -> {
                            // The server's reason is placed in both the message and the wrapped
                            // exception so they read the same.
                            val errorMessage =
                                "get_summary call failed, reason: ${response.reason}"
                            continuation.resume(NetworkState.Error(errorMessage, Exception(errorMessage)))
                        }
                    }
                }
                .setErrorResponseListener {
                    // Falls back to fixed text when the Volley error has no message.
                    continuation.resume(
                        NetworkState.Error(it.message
                            ?: "Error in loading Job Summary", it)
                    )
                }
                .send()
        }

    /**
     * Builds one Job per payload entry, keeping the server's order; an empty payload gives an
     * empty list.
     */
    private fun retrieveJobsFromApiResponse(response: GETSummaryResponse): List<Job> {
        return response.payload
            .map { Job(context, it) }
    }

    /**
     * Runs on the IO dispatcher, not DB as the read queries do.
     */
    override suspend fun deleteJobsWithIds(jobIds: List<Long>): Unit = withContext(DispatchersHelper.IO) {
        jobDao.deleteByIds(jobIds)
    }

    /**
     * Inserts the whole list in one DAO call on the IO dispatcher.
     */
    override suspend fun saveJobs(jobs: List<Job>) {
        withContext(DispatchersHelper.IO) { jobDao.insert(jobs) }
    }

}
