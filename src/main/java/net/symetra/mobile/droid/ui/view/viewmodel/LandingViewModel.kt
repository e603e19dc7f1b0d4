/*
 * Backs the landing screen with three things: the app version, a refreshable job-card state and
 * role-based job-count tiles. The app version is read once, when the ViewModel is built.
 * Refreshing job cards launches a coroutine in viewModelScope that publishes Loading and then the
 * use case's result through a private MutableLiveData, which is exposed read-only. The tile list
 * is rebuilt from the user's role flags on each call. Each tile's count is a LiveData returned by
 * the landing use case's job-count use case.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.domain.use_case.landing_use_case.LandingUseCase
import net.symetra.mobile.droid.domain.use_case.landing_use_case.RetrieveAppVersionUseCase
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.JobCountListItem
import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.datacontracts.receive.Job as JobFull

class LandingViewModel(
    private val landingUseCase: LandingUseCase,
    retrieveAppVersionUseCase: RetrieveAppVersionUseCase
) : KBaseViewModel() {

    /**
     * Evaluated once at construction, so it does not change for the ViewModel's lifetime.
     */
    val appVersion: String = retrieveAppVersionUseCase()

    /**
     * Job card refresh job
     */
    private var jobRefreshJob: Job? = null
    /**
     * Job card refresh state
     */
    private val _jobCardRefreshState = MutableLiveData<NetworkState<List<JobFull>>>(NetworkState.Idle)
    /**
     * Read-only view of the refresh state, which starts as Idle until the first refresh.
     */
    val jobCardRefreshState: LiveData<NetworkState<List<JobFull>>>
        get() = _jobCardRefreshState

    fun refreshLandingJobs() {
        // Cancelling the previous launch stops an older, slower request from overwriting the
        // result of a newer one.
        jobRefreshJob?.cancel()

        jobRefreshJob = viewModelScope.launch {
            // Loading is set before the suspending call so observers see progress at once;
            // viewModelScope runs on the main dispatcher, where setting value is allowed.
            _jobCardRefreshState.value = NetworkState.Loading("loading")
            // Replaces Loading with the use case's state; if this coroutine is cancelled during
            // the call, nothing is assigned.
            _jobCardRefreshState.value = landingUseCase.refreshJobCardUseCase.invoke()
        }
    }

    /**
     * Builds the landing tiles in a fixed order by role, for example a collector-only user gets
     * Collection then Awaiting Stock.
     */
    fun getLandingFragmentJobList(user: User): List<JobCountListItem> {
        // mutableSetOf keeps insertion order, so tiles appear in the order they are added below.
        val tileList = mutableSetOf<JobCountListItem>()

        if (user.isSPScheduler) {
            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.AllJobs,
                    jobListType = JobListType.ALL_JOBS,
                    jobCount = getUserJobCount(user, JobListType.ALL_JOBS)
                )
            )

            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.JobAllocation,
                    jobListType = JobListType.JOB_ALLOCATION,
                    jobCount = getUserJobCount(user, JobListType.JOB_ALLOCATION)
                )
            )
        }
        // Role checks are separate ifs, not else-if, so a user with several roles gets the tiles
        // of every matching block.
        if (user.isSPTeamLeader || user.isLossAdjuster) {
            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.NewJobs,
                    jobListType = JobListType.NEW_JOBS,
                    jobCount = getUserJobCount(user, JobListType.NEW_JOBS)
                )
            )

            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.TodaysJobs,
                    jobListType = JobListType.TODAYS_JOBS,
                    jobCount = getUserJobCount(user, JobListType.TODAYS_JOBS)
                )
            )

            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.TomorrowsJobs,
                    jobListType = JobListType.TOMORROWS_JOBS,
                    jobCount = getUserJobCount(user, JobListType.TOMORROWS_JOBS)
                )
            )

            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.AllJobs,
                    jobListType = JobListType.ALL_JOBS,
                    jobCount = getUserJobCount(user, JobListType.ALL_JOBS)
                )
            )
        }
        if (user.isSPCollector) {
            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.CollectionJobs,
                    jobListType = JobListType.COLLECTION_JOBS,
                    jobCount = getUserJobCount(user, JobListType.COLLECTION_JOBS)
                )
            )

            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.AwaitingStockJobs,
                    jobListType = JobListType.AWAITING_STOCK_JOBS,
                    jobCount = getUserJobCount(user, JobListType.AWAITING_STOCK_JOBS)
                )
            )
        }
        if (user.isInternalAssessor) {
            tileList.add(
                JobCountListItem(
                    flowPage = EnumTypes.FlowPage.AllJobs,
                    jobListType = JobListType.ALL_JOBS,
                    jobCount = getUserJobCount(user, JobListType.ALL_JOBS)
                )
            )
        }
        // Copies the set into a new List for the caller.
        return tileList.toList()
    }

    /**
     * Passes the user's id, internal-assessor flag and edit states; a null staffMember sends an
     * empty list instead.
     */
    private fun getUserJobCount(user: User, jobListType: JobListType) : LiveData<Int> {
        return landingUseCase.getJobCountUseCase.invoke(
            user.id,
            user.isInternalAssessor,
            user.staffMember?.editStates ?: listOf(),
            jobListType
        )

    }
}
