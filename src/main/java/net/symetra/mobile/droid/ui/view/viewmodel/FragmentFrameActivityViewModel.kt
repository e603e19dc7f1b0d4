package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.di.ResourceProvider
import net.symetra.mobile.droid.domain.use_case.job.GetJobCountUseCase
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.DrawerMenuListItem
import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.repository.NoteRepository
import net.symetra.mobile.droid.ui.activity.base.BaseActivity

class FragmentFrameActivityViewModel(
    private val jobCountUseCase: GetJobCountUseCase,
    private val noteRepository: NoteRepository,
    private val resourceProvider: ResourceProvider,
) : KBaseViewModel() {

    /**
     * buildMenuDataSet uses its own user parameter, not this property, so changing this property
     * does not change which menu gets built.
     */
    var user: User = User.getInstance()
    private val drawerMenuItemListMutableStateFlow = MutableStateFlow(listOf<DrawerMenuListItem>())
    /**
     * Exposes the state read-only; each access wraps the same underlying flow, so all collectors
     * see the same list.
     */
    val drawerMenuItemListStateFlow: StateFlow<List<DrawerMenuListItem>>
        get() = drawerMenuItemListMutableStateFlow.asStateFlow()

    /**
     * Each call starts a separate coroutine. If calls overlap, the last one to finish sets the
     * published menu.
     */
    fun buildMenuDataSet(user: User) = viewModelScope.launch {

        val drawerMenuList = ArrayList<DrawerMenuListItem>()

        val currentJob = user.currentJob
        val jobInProgress = currentJob != null

        // Add Home Item if on another screen
        if (Transporter.CurrentScreen != EnumTypes.FlowPage.Landing) {
            drawerMenuList.add(
                DrawerMenuListItem(
                    imageResource = R.drawable.thin_home,
                    menuItemId = 0,
                    text = resourceProvider.getString(R.string.home)
                )
            )
        }

        // Add any user specific menu options if required
        drawerMenuList.addAll(buildUserTypeMenuItems(user))

        // Job menu options are only shown for a current job outside of the message screens
        val showJobMenuItems = if (
            (Transporter.CurrentScreen != EnumTypes.FlowPage.MessageGroup)
            && (
                    (Transporter.PreviousScreen != EnumTypes.FlowPage.MessageGroup)
                            || (Transporter.CurrentScreen != EnumTypes.FlowPage.Messages)
                    )
        ) jobInProgress else false

        // Add Standard fixed menu options
        if ((currentJob == null) || !showJobMenuItems) {

            // This branch runs when there is no current job, or when job items are hidden: on
            // MessageGroup, or on Messages reached from MessageGroup.
            val totalNoteCount = noteRepository.getTotalUnreadCountForUser(user.id)

            // The count is read once here. liveData emits that single value, so the badge does not
            // change until the menu is rebuilt.
            if (Transporter.CurrentScreen != EnumTypes.FlowPage.MessageGroup) {
                drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = if (totalNoteCount > 0) R.drawable.thin_message_alert else R.drawable.thin_message,
                        menuItemId = 13,
                        text = resourceProvider.getString(R.string.messages),
                        countFlow = liveData { emit(totalNoteCount) }
                    )
                )
            }

            if (Transporter.CurrentScreen != EnumTypes.FlowPage.PhotoCapture) {
                drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_camera,
                        menuItemId = 12,
                        text = resourceProvider.getString(R.string.photo)
                    )
                )
            }

            if (Transporter.CurrentScreen != EnumTypes.FlowPage.NavToSuppliers) {
                drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_nav_map,
                        menuItemId = 9,
                        text = resourceProvider.getString(R.string.find_closest_supplier)
                    )
                )
            }

        } else {

            // Reaching this branch means currentJob is non-null, which lets currentJob.id below
            // compile without a null check.
            drawerMenuList.add(
                DrawerMenuListItem(
                    imageResource = R.drawable.thin_job_card,
                    menuItemId = 8,
                    text = resourceProvider.getString(R.string.job_card)
                )
            )

            if (Transporter.CurrentScreen != EnumTypes.FlowPage.NavToSuppliers) {
                drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_nav_map,
                        menuItemId = 9,
                        text = resourceProvider.getString(R.string.find_closest_supplier)
                    )
                )
            }

            // Pause and cancel are added or left out together. Both depend on the same pausable
            // check.
            if (jobCanBePaused(currentJob)) {
                drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_pause,
                        menuItemId = 17,
                        text = resourceProvider.getString(R.string.pause_job)
                    )
                )
                drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_x,
                        menuItemId = 18,
                        text = resourceProvider.getString(R.string.cancel_job)
                    )
                )
            }

            // Review is offered only once the flow has at least two fragments. With zero or one
            // fragment there is nothing to review.
            if (FragmentDataUtil.getFlowFragments().size >= 2) {
                drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_summary,
                        menuItemId = 19,
                        text = resourceProvider.getString(R.string.review)
                    )
                )
            }

            if (Transporter.CurrentScreen != EnumTypes.FlowPage.Messages) {
                // This branch uses the job's summary note count, not the user's total unread count
                // used when there is no job.
                val summaryNoteCount = noteRepository.getSummaryNoteCount(currentJob.id)
                drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = if (summaryNoteCount > 0) R.drawable.thin_message_alert else R.drawable.thin_message,
                        menuItemId = 16,
                        text = resourceProvider.getString(R.string.messages),
                        countFlow = liveData { emit(summaryNoteCount) }
                    )
                )
            }

            // Route uses id 10 and the no-job map entry uses id 9. Anything keyed on menuItemId
            // treats them as different items even when the icon matches.
            drawerMenuList.add(
                DrawerMenuListItem(
                    imageResource = R.drawable.thin_nav_map,
                    menuItemId = 10,
                    text = resourceProvider.getString(R.string.route)
                )
            )

            // This photo entry uses id 11, while the no-job branch uses 12 with the same icon and
            // text.
            drawerMenuList.add(
                DrawerMenuListItem(
                    imageResource = R.drawable.thin_camera,
                    menuItemId = 11,
                    text = resourceProvider.getString(R.string.photo)
                )
            )
        }


        // Add these menu items last so they are the last item in the list
        drawerMenuList.add(
            DrawerMenuListItem(
                imageResource = R.drawable.thin_log_out,
                menuItemId = 15,
                text = resourceProvider.getString(R.string.logout)
            )
        )

        // Settings is added after logout, so settings is the final entry.
        drawerMenuList.add(
            DrawerMenuListItem(
                imageResource = R.drawable.thin_settings,
                menuItemId = 20,
                text = resourceProvider.getString(R.string.action_settings)
            )
        )

        if (App.Environment.isProd()) {
        }

        // The list is published in one assignment, so collectors never see a half-built menu.
        drawerMenuItemListMutableStateFlow.value = drawerMenuList
    }

    /**
     * Role blocks are checked independently, so a user with several roles gets the items from each
     * matching block. Apart from the internal assessor block, an item appears only when the
     * current screen is that list's own screen.
     */
    private fun buildUserTypeMenuItems(user: User): ArrayList<DrawerMenuListItem> {
        val drawerMenuList = ArrayList<DrawerMenuListItem>()

        if (user.isSPTeamLeader || user.isLossAdjuster) {
            when (Transporter.CurrentScreen) {
                // If staffMember is null, an empty edit-state list is passed, so the count query
                // always gets a non-null list.
                EnumTypes.FlowPage.AllJobs -> drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_job_list_all,
                        menuItemId = 4,
                        text = resourceProvider.getString(R.string.all_jobs),
                        countFlow = jobCountUseCase(
                            userId = user.id,
                            isInternalAssessor = user.isInternalAssessor,
                            editStates = user.staffMember?.editStates ?: emptyList(),
                            jobListType = JobListType.ALL_JOBS
                        )
                    )
                )

                EnumTypes.FlowPage.NewJobs -> drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_job_list_new,
                        menuItemId = 1,
                        text = resourceProvider.getString(R.string.new_jobs),
                        countFlow = jobCountUseCase(
                            userId = user.id,
                            isInternalAssessor = user.isInternalAssessor,
                            editStates = user.staffMember?.editStates ?: emptyList(),
                            jobListType = JobListType.NEW_JOBS
                        )
                    )
                )

                EnumTypes.FlowPage.TodaysJobs -> drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_job_list_today,
                        menuItemId = 2,
                        text = resourceProvider.getString(R.string.todays_jobs),
                        countFlow = jobCountUseCase(
                            userId = user.id,
                            isInternalAssessor = user.isInternalAssessor,
                            editStates = user.staffMember?.editStates ?: emptyList(),
                            jobListType = JobListType.TODAYS_JOBS
                        )
                    )
                )

                EnumTypes.FlowPage.TomorrowsJobs -> drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_job_list_tomorrow,
                        menuItemId = 3,
                        text = resourceProvider.getString(R.string.tomorrows_jobs),
                        countFlow = jobCountUseCase(
                            userId = user.id,
                            isInternalAssessor = user.isInternalAssessor,
                            editStates = user.staffMember?.editStates ?: emptyList(),
                            jobListType = JobListType.TOMORROWS_JOBS
                        )
                    )
                )
                else -> {}
            }
        }

        if (user.isSPScheduler) {
            when (Transporter.CurrentScreen) {
                EnumTypes.FlowPage.AllJobs -> drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_job_list_all,
                        menuItemId = 4,
                        text = resourceProvider.getString(R.string.all_jobs),
                        countFlow = jobCountUseCase(
                            userId = user.id,
                            isInternalAssessor = user.isInternalAssessor,
                            editStates = user.staffMember?.editStates ?: emptyList(),
                            jobListType = JobListType.ALL_JOBS
                        )
                    )
                )

                EnumTypes.FlowPage.JobAllocation -> drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_job_list_new,
                        menuItemId = 5,
                        text = resourceProvider.getString(R.string.landing_new_job_allocation),
                        countFlow = jobCountUseCase(
                            userId = user.id,
                            isInternalAssessor = user.isInternalAssessor,
                            editStates = user.staffMember?.editStates ?: emptyList(),
                            jobListType = JobListType.JOB_ALLOCATION
                        )
                    )
                )
                else -> {}
            }
        }

        if (user.isSPCollector) {
            when (Transporter.CurrentScreen) {
                EnumTypes.FlowPage.CollectionJobs -> drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_job_list,
                        menuItemId = 6,
                        text = resourceProvider.getString(R.string.landing_ready_for_collection),
                        countFlow = jobCountUseCase(
                            userId = user.id,
                            isInternalAssessor = user.isInternalAssessor,
                            editStates = user.staffMember?.editStates ?: emptyList(),
                            jobListType = JobListType.COLLECTION_JOBS
                        )
                    )
                )

                EnumTypes.FlowPage.AwaitingStockJobs -> drawerMenuList.add(
                    DrawerMenuListItem(
                        imageResource = R.drawable.thin_job_list,
                        menuItemId = 7,
                        text = resourceProvider.getString(R.string.landing_awaiting_stock),
                        countFlow = jobCountUseCase(
                            userId = user.id,
                            isInternalAssessor = user.isInternalAssessor,
                            editStates = user.staffMember?.editStates ?: emptyList(),
                            jobListType = JobListType.AWAITING_STOCK_JOBS
                        )
                    )
                )
                else -> {}
            }
        }

        // This block is the reverse of the blocks above: internal assessors get All Jobs on every
        // screen except AllJobs itself.
        if (user.isInternalAssessor && Transporter.CurrentScreen != EnumTypes.FlowPage.AllJobs) {
            drawerMenuList.add(
                DrawerMenuListItem(
                    imageResource = R.drawable.thin_job_list_all,
                    menuItemId = 4,
                    text = resourceProvider.getString(R.string.all_jobs),
                    countFlow = jobCountUseCase(
                        userId = user.id,
                        isInternalAssessor = user.isInternalAssessor,
                        editStates = user.staffMember?.editStates ?: emptyList(),
                        jobListType = JobListType.ALL_JOBS
                    )
                )
            )
        }

        return drawerMenuList
    }

    suspend fun jobCanBePaused(currentJob: Job?): Boolean {
        // The check runs in the view model scope's context. Its result is used inside the launch
        // in buildMenuDataSet.
        return withContext(viewModelScope.coroutineContext) {
            // A missing job, or any job with stateId 0 or 1, is never pausable, whatever its claim
            // type or configured states.
            if (currentJob == null || currentJob.stateId < 2) {
                return@withContext false
            }

            val claimType = currentJob.helper.claimType
            val skillId = currentJob.skillID
            // state_ID is the value matched against the configured pause states. stateId above is
            // used only for the lower bound of 2.
            val stateGid = currentJob.state_ID

            // Claim type 28 can only be paused for skills 1, 20 and 29
            val isValidClaimType = !(claimType == 28
                    && skillId != 1
                    && skillId != 20
                    && skillId != 29)

            if (isValidClaimType) {
                val canPauseStates = CustomSettingsHelper.with(BaseActivity.mContext).CAN_PAUSE_STATES
                // The two negations cancel out, so the result is true exactly when the configured
                // pause states contain state_ID. An empty configured set makes every job
                // non-pausable.
                return@withContext !canPauseStates.contains(stateGid).not()
            }

            return@withContext false
        }
    }
}
