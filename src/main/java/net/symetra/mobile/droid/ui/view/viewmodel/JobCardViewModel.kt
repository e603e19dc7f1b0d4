/*
 * Turns a user's jobs into job cards, filters them by search and handles requesting and accepting
 * a job. subscribeToUserJobCard gets a job flow for currentJobType and maps each emitted list into
 * cards with appointment text and info rows. It sorts the cards newest appointment first, keeps
 * them in currentJobCardListItems and publishes a copy through jobCardListItemsStateFlow;
 * searchJobCardItem filters that kept list. requestJob calls the use case, then checks the user's
 * rights and the job's state to pick a one-shot fragment event or to accept the job. Refresh calls
 * emit Loading and then the result through replayed shared flows, and each repeatable action
 * cancels its previous coroutine before starting.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import android.text.Html
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.di.ResourceProvider
import net.symetra.mobile.droid.domain.use_case.job.job_card.JobCardUseCase
import net.symetra.mobile.droid.helper.JobAppointmentHelper
import net.symetra.mobile.droid.model.JobCardListItem
import net.symetra.mobile.droid.model.JobCardUIItem
import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.JobReplacementDeviceRepository
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.util.DateTimeUtil
import net.symetra.mobile.droid.util.Event

/**
 * Extends UpdateJobViewModel with the update use case taken from jobCardUseCase, which is where
 * updateRemoteJobState and getUpdateJobRequestData used by acceptJob come from.
 */
class JobCardViewModel(
    private val jobCardUseCase: JobCardUseCase,
    private val jobReplacementDeviceRepository: JobReplacementDeviceRepository,
    internal val resourceProvider: ResourceProvider
) : UpdateJobViewModel(jobCardUseCase.updateJobUseCase) {
    /**
     * Fetched once at construction; only acceptJob uses it, to navigate to landing after an
     * accept.
     */
    private val director = Director.getInstance()

    //*******************************************************************************************
    //* Member Variables
    //*******************************************************************************************

    override val applyTempState: Boolean = false

    /**
     * The coroutine of the last requestJob call, kept so a new request cancels one still running.
     */
    private var requestJobCoroutineJob: CoroutineJob? = null

    /**
     * Written by acceptJob with the id being accepted before the update starts; 0 until then.
     */
    var requestedJobId: Long = 0

    var liveData: LiveData<List<JobCardListItem>>? = null

    /**
     * Each holds the last coroutine launched by its method, so the next call can cancel it and
     * only one of each kind runs at a time.
     */
    private var jobCardListRefreshJob: CoroutineJob? = null
    private var jobsRefreshJob: CoroutineJob? = null
    private var userJobCardSubscriptionJob: CoroutineJob? = null

    //*******************************************************************************************
    //* StateFlows
    //*******************************************************************************************

    private val jobCardMutableStateFlow = MutableStateFlow<JobCardSate>(JobCardSate.NONE)
    /**
     * Holds only the latest per-card state, such as a progress bar or a contact request; every
     * fragment event resets it to HideProgressBar for the job.
     */
    val jobCardStateFlow: StateFlow<JobCardSate> = jobCardMutableStateFlow.asStateFlow()

    private val selectedJobCardMutableStateFlow = MutableStateFlow<JobCardSelectionState>(
        JobCardSelectionState.Unselected
    )
    /**
     * Written only by setSelectedJobCardState and resetJobs.
     */
    val selectedJobCardStateFlow = selectedJobCardMutableStateFlow.asStateFlow()

    /**
     * Every state set here is wrapped in a fresh Event by setJobCardListFragmentUIState or
     * resetJobs.
     */
    private val jobCardListFragmentMutableUIStateFlow =
        MutableStateFlow(Event<JobCardListFragmentUIState>(JobCardListFragmentUIState.NONE))
    val jobCardListFragmentUIStateFlow: StateFlow<Event<JobCardListFragmentUIState>> =
        jobCardListFragmentMutableUIStateFlow.asStateFlow()

    /**
     * Holds what the list shows: either the full sorted list from the subscription or the latest
     * search result.
     */
    internal val jobCardListItemsMutableStateFlow = MutableStateFlow<List<JobCardListItem>>(
        emptyList()
    )
    var jobCardListItemsStateFlow: StateFlow<List<JobCardListItem>> =
        jobCardListItemsMutableStateFlow.asStateFlow()

    /**
     * Replaced on each subscribeToUserJobCard call with the use case's flow; until the first call
     * it holds an empty list.
     */
    var userJobsList: Flow<List<Job>> = MutableStateFlow<List<Job>>(emptyList())

    /**
     * replay = 1 so a collector that starts after a refresh still receives the last Loading or
     * result.
     */
    private val _jobCardListRefreshJobState =
        MutableSharedFlow<NetworkState<Unit>>(replay = 1)
    val jobCardListRefreshJobState: SharedFlow<NetworkState<Unit>> =
        _jobCardListRefreshJobState.asSharedFlow()

    private val _jobsRefreshJobState =
        MutableSharedFlow<NetworkState<List<Job>>>(replay = 1)
    val jobsRefreshJobState: SharedFlow<NetworkState<List<Job>>> =
        _jobsRefreshJobState.asSharedFlow()

    //*******************************************************************************************
    //* End StateFlows
    //*******************************************************************************************

    internal val currentJobCardListItems = ArrayList<JobCardListItem>()
    /**
     * Read only when refreshJobCards or subscribeToUserJobCard runs; changing it does not re-query
     * until one of them is called again.
     */
    var currentJobType = JobListType.ALL_JOBS

    //*******************************************************************************************
    //* End Member Variables
    //*******************************************************************************************

    fun refreshJobCards() {
        // Read before launching, so the ids and edit states sent are those at call time.
        val user = User.getInstance()
        // Cancelling the earlier refresh keeps its late result from being emitted after the new
        // Loading.
        jobCardListRefreshJob?.cancel()
        jobCardListRefreshJob = viewModelScope.launch {
            _jobCardListRefreshJobState.emit(NetworkState.Loading(message = "loading"))

            // Edit states fall back to an empty list when the user has no staff member.
            val networkState = jobCardUseCase.refreshJobCardListUseCase.invoke(
                userId = user.id,
                isInternalAssessor = user.isInternalAssessor,
                editStates = user.staffMember?.editStates ?: emptyList(),
                jobListType = currentJobType
            )

            // The use case's state, success or error, is passed through unchanged.
            _jobCardListRefreshJobState.emit(networkState)
        }
    }

    /**
     * Same cancel, Loading, result pattern as refreshJobCards, but with no user parameters; the
     * result carries the refreshed job list.
     */
    fun refreshJobs() {
        jobsRefreshJob?.cancel()
        jobsRefreshJob = viewModelScope.launch {
            _jobsRefreshJobState.emit(NetworkState.Loading(message = "loading"))
            val networkState = jobCardUseCase.refreshJobsUseCase.invoke()
            _jobsRefreshJobState.emit(networkState)
        }
    }

    /**
     * Each call swaps in a new source flow for the current job type and collects it until the next
     * call or the end of the view model scope. The earlier collector is cancelled first.
     */
    fun subscribeToUserJobCard(user: User): CoroutineJob {
        userJobCardSubscriptionJob?.cancel()
        return viewModelScope.launch {
        // The flow is fetched inside the coroutine using currentJobType at launch time, and the
        // same type is stamped on every card.
        userJobsList = jobCardUseCase.getJobCardListUserCase.invoke(user, currentJobType)

        mapToJobCardUiDataListLiveData(userJobsList, currentJobType).collect {
            // The kept list is replaced in full on each emission, so searches always run against
            // the newest complete list.
            val orderedList = getOrderedJobCardByDate(it)

            currentJobCardListItems.clear()
            currentJobCardListItems.addAll(orderedList)

            // A copy, so that the state flow sees a new value on every update
            jobCardListItemsMutableStateFlow.value = currentJobCardListItems.toList()
        }
    }.also { userJobCardSubscriptionJob = it }
    }

    /**
     * Matches when the job id contains the query as digits, or when suburb, claimMid or skill name
     * contain it ignoring case; for example "12" matches id 4120. An empty query matches every
     * card. Only the published flow changes, so the next subscription emission replaces the search
     * result with the full list.
     */
    fun searchJobCardItem(searchQuery: String) {
        val jobCardListSearched = currentJobCardListItems.filter { listItem ->
            listItem.job.id.toString().contains(searchQuery)
                    || listItem.job.getSuburb().contains(searchQuery, ignoreCase = true)
                    || listItem.job.helper.claimMid.contains(searchQuery, ignoreCase = true)
                    || listItem.job.skillName.contains(searchQuery, ignoreCase = true)
        }

        // filter keeps the sorted order of the kept list, so this sort gives the same order.
        val result = getOrderedJobCardByDate(jobCardListSearched)

        jobCardListItemsMutableStateFlow.value = result
    }

    /**
     * Parses each appointment string with DateTimeUtil and sorts by millisecond time, largest
     * first: cards at 10:00 and 14:00 on one day come out as 14:00, then 10:00. The sort is
     * stable, so equal times keep their input order.
     */
    internal fun getOrderedJobCardByDate(list: List<JobCardListItem>): List<JobCardListItem> {
        return list.sortedByDescending { DateTimeUtil.mapDateStringToDate(it.job.appointment).time }
    }

    internal fun mapToJobCardUiDataList(
        jobs: List<Job>,
        jobListType: JobListType
    ): List<JobCardListItem> {
        // One card per job, in input order; an empty job list gives an empty card list.
        return jobs.map { job: Job ->
            val appointmentDisplay =
                JobAppointmentHelper.getAppointmentDateDisplay(
                    appointment = job.appointment,
                    appointmentTypeId = job.appointment_type_Id
                )
            val jobCardUIItems = getJobCardUIItems(job)
            JobCardListItem(
                job = job,
                jobListType = jobListType,
                appointmentDisplay = appointmentDisplay,
                jobCardUIItems = jobCardUIItems
            )
        }
    }

    private fun mapToJobCardUiDataListLiveData(
        jobs: Flow<List<Job>>,
        jobListType: JobListType
    ): Flow<List<JobCardListItem>> {
        // Applies the mapping to each list the job flow emits.
        return jobs.map { mapToJobCardUiDataList(it, jobListType) }
    }

    /**
     * Rows are added in a fixed order: what matters, special instructions, customer details, sum
     * insured, consignment info, excess instructions, rework reason; any field that is empty is
     * skipped.
     */
    private fun getJobCardUIItems(job: Job): List<JobCardUIItem> {
        val jobCardUIItems = arrayListOf<JobCardUIItem>()

        // Extract all necessary data
        val whatMattersToCustomer = job.helper.whatMatters
        val specialInstructions = job.helper.specialInstructions
        // HTML is reduced to plain text; blank details become a fixed message, so the customer row
        // still appears.
        val customerDetails = if (job.helper.customerDetails.isNotBlank()) {
            Html.fromHtml(job.helper.customerDetails).toString()
        } else {
            "Customer details not available, please contact support"
        }
        val consignmentInfo = job.helper.consignmentInfo
        val sumInsured = job.helper.sumInsuredOrEmpty
        val excessInstructions = job.helper.excessInstructions
        val reworkReason = job.reworkReason
        val technicalReworkReason = job.helper.iaReason

        // Add items only if their values are non-empty
        if (whatMattersToCustomer.isNotEmpty()) {
            jobCardUIItems.add(
                createJobCardUIItem(
                    resourceProvider.getString(R.string.what_matters_to_this_customer),
                    whatMattersToCustomer
                )
            )
        }

        if (specialInstructions.isNotEmpty()) {
            jobCardUIItems.add(
                createJobCardUIItem(
                    resourceProvider.getString(R.string.special_instructions),
                    specialInstructions
                )
            )
        }

        if (customerDetails.isNotEmpty()) {
            // customerContact is either a map of numbers or a plain string
            var customerContactString = ""
            val customerContact = job.helper.customerContact

            // Values that are missing or not strings are ignored: {ContactNumber: "0211",
            // CellNumber: 5} gives "Contact Number: 0211", and a map with neither gives an empty
            // string.
            if (customerContact is Map<*, *>) {
                val contactNumber = customerContact["ContactNumber"] as? String
                val cellNumber = customerContact["CellNumber"] as? String

                customerContactString = when {
                    contactNumber != null && cellNumber != null -> "Contact Number: $contactNumber, Cell Number: $cellNumber"
                    contactNumber != null -> "Contact Number: $contactNumber"
                    cellNumber != null -> "Cell Number: $cellNumber"
                    else -> ""
                }
            } else if (customerContact is String) {
                customerContactString = customerContact
            }

            // The phone icon shows only when there is a contact string; 0 means no icon.
            val icon = if (customerContactString.isNotEmpty()) R.drawable.thin_phone else 0

            jobCardUIItems.add(
                createJobCardUIItem(
                    resourceProvider.getString(R.string.customer_details),
                    customerDetails,
                    icon
                ) {
                    // The job id and contact string are captured when the row is built, so a click
                    // reports the values from that mapping.
                    setJobCardState(
                        JobCardSate.ContactCustomer(
                            jobId = job.id,
                            customerNumber = customerContactString
                        )
                    )
                }
            )
        }

        if (sumInsured.isNotEmpty()) {
            jobCardUIItems.add(
                createJobCardUIItem(
                    resourceProvider.getString(R.string.sum_insured),
                    sumInsured
                )
            )
        }

        if (consignmentInfo.isNotEmpty()) {
            jobCardUIItems.add(
                createJobCardUIItem(
                    resourceProvider.getString(R.string.consignment_info),
                    consignmentInfo
                )
            )
        }

        if (excessInstructions.isNotEmpty()) {
            jobCardUIItems.add(
                createJobCardUIItem(
                    resourceProvider.getString(R.string.excess_instructions),
                    excessInstructions
                )
            )
        }

        if (reworkReason.isNotEmpty()) {
            jobCardUIItems.add(
                createJobCardUIItem(
                    resourceProvider.getString(R.string.rework_reason),
                    reworkReason
                )
            )
        }

        return jobCardUIItems
    }

    /**
     * Shows progress for the job, then asks for it. On success, stores the returned data and
     * decides the next step; on error, hides progress and emits an error event. Loading and Idle
     * leave the progress bar shown.
     */
    fun requestJob(jobCardListItem: JobCardListItem) {
        requestJobCoroutineJob?.cancel()
        requestJobCoroutineJob = viewModelScope.launch {
            setJobCardState(JobCardSate.ShowProgressBar(jobId = jobCardListItem.job.id))
            val networkState = jobCardUseCase.requestJobUseCase.invoke(jobCardListItem.job.id)

            when (networkState) {
                is NetworkState.Success -> {
                    // The replacement device data is stored before the permission check, whatever
                    // the next step is.
                    jobReplacementDeviceRepository.updateJobReplacementDevice(networkState.data)
                    handleGetJobResponseAndSetJobCardState(jobCardListItem)
                }

                is NetworkState.Error -> {
                    setJobCardState(JobCardSate.HideProgressBar(jobId = jobCardListItem.job.id))
                    setJobCardListFragmentUIState(
                        jobCardListItem.job.id,
                        JobCardListFragmentUIState.ShowErrorMessage(
                            jobId = jobCardListItem.job.id,
                            message = networkState.message
                        )
                    )
                }

                is NetworkState.Loading, NetworkState.Idle -> {
                    /* Do nothing*/
                }
            }
        }
    }

    /**
     * Launched as its own coroutine and not kept in requestJobCoroutineJob, so a later requestJob
     * does not cancel it.
     */
    private fun handleGetJobResponseAndSetJobCardState(jobCardListItem: JobCardListItem) =
        viewModelScope.launch {
            // Rights are checked against the job's skill and state ids; without them the user is
            // sent to the no-action screen.
            val isCurrentUserAbleToModifiedJobDetails = User.getInstance().canChange(
                jobCardListItem.job.skillID,
                jobCardListItem.job.state_ID
            )

            if (!isCurrentUserAbleToModifiedJobDetails) {
                setJobCardListFragmentUIState(
                    jobCardListItem.job.id,
                    JobCardListFragmentUIState.GoToNoAction(jobCardListItem.job)
                )
            } else {
                // States 22 and 181 accept the job at once, 21 emits AllocateTL, and any other
                // state opens the job actions. The accept branches do not hide the progress bar.
                when (jobCardListItem.job.state_ID) {
                    22 -> {
                        acceptJob(jobCardListItem.job.id)
                    }

                    181 -> {
                        acceptJob(jobCardListItem.job.id)
                    }

                    21 -> {
                        setJobCardListFragmentUIState(
                            jobCardListItem.job.id,
                            JobCardListFragmentUIState.AllocateTL(jobCardListItem.job.id)
                        )
                    }

                    else -> {
                        setJobCardListFragmentUIState(
                            jobCardListItem.job.id,
                            JobCardListFragmentUIState.OpenJobAction(jobCardListItem.job)
                        )
                    }
                }
            }
        }

    /**
     * Every fragment event first hides the job's progress bar, so callers need not do it
     * themselves.
     */
    fun setJobCardListFragmentUIState(
        jobId: Long,
        fragmentUIState: JobCardListFragmentUIState
    ) {
        setJobCardState(JobCardSate.HideProgressBar(jobId = jobId))
        jobCardListFragmentMutableUIStateFlow.value = Event(fragmentUIState)
    }

    /**
     * Requests a move of the job to state 23 with the accept reason text, then goes to landing.
     */
    internal fun acceptJob(jobId: Long) {
        requestedJobId = jobId

        // Runs on a new scope on the main dispatcher rather than viewModelScope, so clearing the
        // view model does not cancel it. The async is awaited at once and joins the update, so
        // navigation to landing happens only after the update has been answered.
        CoroutineScope(DispatchersHelper.main).launch {
            async {
                updateRemoteJobState(
                    getUpdateJobRequestData(
                        jobId = jobId,
                        nextJobState = 23,
                        stateChangeReason = resourceProvider.getString(R.string.accept_job_reason)
                    )
                ).join()
            }.await()
            // Reached only after the update job has completed, whatever its outcome.
            director.goTo_Landing()
        }
    }

    /**
     * Being a StateFlow, it can conflate states set in quick succession, and collectors see only
     * the latest.
     */
    fun setJobCardState(jobCardState: JobCardSate) {
        jobCardMutableStateFlow.value = jobCardState
    }

    fun setSelectedJobCardState(selectedJobCardState: JobCardSelectionState) {
        selectedJobCardMutableStateFlow.value = selectedJobCardState
    }

    /**
     * Every row gets a divider; plain rows use the defaults of no icon (0) and no click listener.
     */
    private fun createJobCardUIItem(
        title: String,
        contents: String,
        @DrawableRes bottomTrailingIcon: Int = 0,
        onTrailingIconClickListener: (() -> Unit)? = null
    ): JobCardUIItem {
        return JobCardUIItem(
            title = title,
            contents = contents,
            showDivider = true,
            bottomTrailingIcon = bottomTrailingIcon,
            onTrailingIconClickListener = onTrailingIconClickListener
        )
    }

    /**
     * Restores the four UI flows to their starting values. It neither clears
     * currentJobCardListItems nor cancels the subscription, so the next emission fills the list
     * again.
     */
    fun resetJobs() {
        jobCardListItemsMutableStateFlow.value = emptyList()
        jobCardMutableStateFlow.value = JobCardSate.NONE
        jobCardListFragmentMutableUIStateFlow.value = Event(JobCardListFragmentUIState.NONE)
        selectedJobCardMutableStateFlow.value = JobCardSelectionState.Unselected
    }
}
