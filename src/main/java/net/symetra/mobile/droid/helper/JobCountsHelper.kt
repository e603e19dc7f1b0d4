/*
 * Holds per-category job counts for the current user in one shared object and refreshes only the
 * categories that the user's role flags call for. `refresh` launches on the main dispatcher and
 * waits for `refreshNow`. It then passes this object to the optional callback, which can read the
 * new counts. `refreshNow` starts `doRefresh` on the DB dispatcher, or joins one that is already
 * in flight, and clears the shared reference when it finishes. `doRefresh` turns role flags into a
 * set of category codes and runs the matching loaders, each of which writes one public count
 * field.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import com.lorvavo.bradley.dataobject.DataObject
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.User

object JobCountsHelper {

    /**
     * These codes are used only as keys in the set built by `doRefresh`, so they need only to be
     * distinct.
     */
    private const val ALL = 0
    private const val NEW = 1
    private const val TODAY = 2
    private const val TOMORROW = 3
    private const val COLLECTION = 4
    private const val AWAITING_STOCK = 5
    private const val TL_ALLOCATION = 6
    private const val JOB_REQUESTS = 7

    /**
     * Each count stays 0 until a refresh covering its category completes. A category the user's
     * roles do not select keeps whatever value it last had. The private setters mean only the
     * loaders change these counts.
     */
    var allJobs: Int = 0
        private set
    var newJobs: Int = 0
        private set
    var todaysJobs: Int = 0
        private set
    var tomorrowsJobs: Int = 0
        private set
    var collectionJobs: Int = 0
        private set
    var awaitingStockJobs: Int = 0
        private set
    var allocationJobs: Int = 0
        private set
    var jobRequests: Int = 0
        private set

    /**
     * Holds the Deferred of the refresh in progress, or null when none is running.
     */
    private val atomicDeferred = AtomicReference<Deferred<Unit>?>()

    @JvmOverloads
    fun refresh(context: Context, callback: ((JobCountsHelper) -> Unit)? = null) {
        CoroutineScope(DispatchersHelper.main).launch {
            // Awaiting here suspends the launched coroutine until the refresh ends, so the
            // callback reads counts that are already updated.
            async {
                refreshNow(context)
            }.await()
            callback?.invoke(this@JobCountsHelper)
        }
    }

    // Concurrent callers share the refresh that is already running instead of starting another one.
    suspend fun refreshNow(context: Context) {
        // The outer check skips the lock when a refresh already exists. The inner check under the
        // lock stops two callers that both saw null from each creating a Deferred.
        if (atomicDeferred.get() == null) {
            synchronized(atomicDeferred) {
                if (atomicDeferred.get() == null) {
                    atomicDeferred.set(CoroutineScope(DispatchersHelper.DB).async {
                        doRefresh(context)
                    })
                }
            }
        }
        // The finally block clears the reference even if `doRefresh` throws or the waiting
        // coroutine is cancelled, so the next call starts a new refresh. A failure in `doRefresh`
        // is rethrown from await to every caller waiting on it.
        try {
            atomicDeferred.get()?.await()
        } finally {
            synchronized(atomicDeferred) {
                atomicDeferred.set(null)
            }
        }
    }

    private suspend fun doRefresh(context: Context) {
        val user = User.getInstance()
        // The set removes duplicates. For example, a scheduler who is also a team leader adds ALL
        // twice, but `allJobs` is loaded only once.
        val calls: HashSet<Int> = HashSet()
        if (user.isSPScheduler) {
            calls.add(ALL)
            calls.add(TL_ALLOCATION)
        }
        if (user.isSPTeamLeader) {
            calls.add(NEW)
            calls.add(TODAY)
            calls.add(TOMORROW)
            calls.add(ALL)
        }
        if (user.isSPCollector) {
            calls.add(COLLECTION)
            calls.add(AWAITING_STOCK)
        }
        if (user.isInternalAssessor) {
            calls.add(ALL)
        }
        if (user.isLossAdjuster || user.isQAInFieldTechnician) {
            calls.add(NEW)
            calls.add(TODAY)
            calls.add(TOMORROW)
            calls.add(ALL)
        }

        // Loaders run one after another, each finishing before the next starts. HashSet iteration
        // order is not defined, so no loader may depend on another having run first.
        calls.forEach {
            when (it) {
                ALL -> loadAllJobsCount(context)
                NEW -> loadNewJobsCount(context)
                TODAY -> loadTodaysJobsCount(context)
                TOMORROW -> loadTomorrowsJobsCount(context)
                COLLECTION -> loadCollectionJobsCount(context)
                AWAITING_STOCK -> loadAwaitingStockJobsCount(context)
                TL_ALLOCATION -> loadAllocationJobsCount(context)
                JOB_REQUESTS -> loadJobRequestsCount(context)
            }
        }
    }

    private suspend fun loadAllJobsCount(context: Context) {
        allJobs = JobHelper.getAllJobsCount(context)
    }

    private suspend fun loadNewJobsCount(context: Context) {
        newJobs = JobHelper.getNewJobsCount(context)
    }

    private suspend fun loadTodaysJobsCount(context: Context) {
        todaysJobs = JobHelper.getTodaysJobsCount(context)
    }

    private suspend fun loadTomorrowsJobsCount(context: Context) {
        tomorrowsJobs = JobHelper.getTomorrowsJobsCount(context)
    }

    private suspend fun loadCollectionJobsCount(context: Context) {
        collectionJobs = JobHelper.getCollectionJobsCount(context)
    }

    private suspend fun loadAwaitingStockJobsCount(context: Context) {
        awaitingStockJobs = JobHelper.getAwaitingStockJobsCount(context)
    }

    private suspend fun loadAllocationJobsCount(context: Context) {
        allocationJobs = JobHelper.getAllocationJobsCount(context)
    }

    private suspend fun loadJobRequestsCount(context: Context) {
        jobRequests = JobHelper.getJobRequestsCount(context)
    }

    override fun toString(): String {
        // Reads the fields without locking, so during a refresh it can mix old and new counts.
        return DataObject().insert("allJobs", allJobs)
                .insert("todaysJobs", todaysJobs)
                .insert("tomorrowsJobs", tomorrowsJobs)
                .insert("newJobs", newJobs)
                .insert("allocationJobs", allocationJobs)
                .insert("awaitingStockJobs", awaitingStockJobs)
                .insert("collectionJobs", collectionJobs)
                .insert("jobRequests", jobRequests)
                .toFormattedJSON()
    }
}
