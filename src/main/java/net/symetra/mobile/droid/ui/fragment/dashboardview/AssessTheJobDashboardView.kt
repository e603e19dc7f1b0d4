/*
 * Builds the assess-the-job dashboard, a list of tappable tiles picked by the signed-in user's
 * role, each bound to a suspend handler that navigates through the shared director. init marks
 * this screen as current, draws the tiles and records the view model's job in the shared
 * flow-fragment list. viewCreated then hands the job, user and this fragment to the view model,
 * and the Request callbacks show and hide the progress bar. Every tile handler first calls
 * setTrack, which flags this page's entry in that flow list and prunes untracked entries before
 * navigating. The finishing tile routes by the job's skill id.
 */
package net.symetra.mobile.droid.ui.fragment.dashboardview

import androidx.fragment.app.viewModels

import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.constant.Constants.DashboardItemUI.DASHBOARD_BLUE
import net.symetra.mobile.droid.constant.Constants.DashboardItemUI.DASHBOARD_GREEN
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.DashboardItem
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.viewmodel.AssessTheJobDashboardViewModel

class AssessTheJobDashboardView : DashboardViewBase(), Request {

    /**
     * setTrack finds this screen's entry in the flow list by comparing against this value.
     */
    override var myPage = EnumTypes.FlowPage.AssessTheJobDashboardView
    private val viewModel : AssessTheJobDashboardViewModel by viewModels()

    override fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        // The tile list is computed from the view model's user at this moment, so it reflects the
        // role the user has during init.
        initDashboard(requireActivity().getString(R.string.assess_job), null, getDashboardItems(viewModel.user))
        FragmentData(myPage, true)
        // Registers the job with the redirect flow data so later navigation can return through the
        // flow list.
        FragmentDataUtil.addFlowFragment(viewModel.job, Transporter.mRedirectFlowData)
    }

    /**
     * Photos always comes first and the green Done assessing tile always comes last. The middle
     * tiles come from the first role check that matches, so a loss adjuster who also has skill 45
     * gets Photos, On-site notes, Additional skills and Done, four tiles, and the skill check is
     * never reached.
     */
    private fun getDashboardItems(user: User) : MutableList<DashboardItem> {
        val listDashboardItems : MutableList<DashboardItem> = mutableListOf()

        listDashboardItems.add(
            DashboardItem(
                R.string.photo,
                DASHBOARD_BLUE,
                ::onPhotosTapped
            )
        )

        // The order of these checks decides the tiles when a user holds several roles; only
        // internal assessors get the reschedule tile.
        if (user.isInternalAssessor()){
            listDashboardItems.addAll(
                listOf(
                    DashboardItem(
                        R.string.on_site_notes,
                        DASHBOARD_BLUE,
                        ::assessorNotesTapped
                    ),
                    DashboardItem(
                        R.string.view_add_additional_skills,
                        DASHBOARD_BLUE,
                        ::addSkillsTapped
                    ),
                    DashboardItem(
                        R.string.reschedule_appointment,
                        DASHBOARD_BLUE,
                        ::rescheduleAppointment
                    )
                )
            )
        }
        else if (user.isLossAdjuster()){
            listDashboardItems.addAll(
                listOf(
                    DashboardItem(
                        R.string.on_site_notes,
                        DASHBOARD_BLUE,
                        ::assessorNotesTapped
                    ),
                    DashboardItem(
                        R.string.view_add_additional_skills,
                        DASHBOARD_BLUE,
                        ::addSkillsTapped
                    )
                )
            )
        }
        else if (user.hasSkill(45)){
            // This branch swaps on-site notes for scope of repair.
            listDashboardItems.addAll(
                listOf(
                    DashboardItem(
                        R.string.scope_of_repair,
                        DASHBOARD_BLUE,
                        ::scopeOfRepairTapped
                    ),
                    DashboardItem(
                        R.string.view_add_additional_skills,
                        DASHBOARD_BLUE,
                        ::addSkillsTapped
                    )
                )
            )
        }
        else if (user.isQAInFieldTechnician()){
            listDashboardItems.addAll(
                listOf(
                    DashboardItem(
                        R.string.on_site_notes,
                        DASHBOARD_BLUE,
                        ::assessorNotesTapped
                    ),
                    DashboardItem(
                        R.string.satpal_readings,
                        DASHBOARD_BLUE,
                        ::satpalReadingsTapped
                    )
                )
            )
        }
        else{
            // Any user matching none of the roles gets on-site notes alone between Photos and
            // Done.
            listDashboardItems.addAll(
                listOf(
                    DashboardItem(
                        R.string.on_site_notes,
                        DASHBOARD_BLUE,
                        ::assessorNotesTapped
                    )
                )
            )
        }

        listDashboardItems.add(
            DashboardItem(
                R.string.done_assessing,
                DASHBOARD_GREEN,
                ::doneAssessingTapped
            )
        )

        return listDashboardItems
    }

    override fun viewCreated() {
        viewModel.setStateChanges(viewModel.job, viewModel.user, this)
    }

    /**
     * After opening photo capture with the assessment instruction and purpose strings, the job is
     * re-added to the flow and the redirect target is opened. If director is null, both navigation
     * calls are skipped by the safe call, but the flow entry is still added.
     */
    suspend fun onPhotosTapped() {
        setTrack(false)
        BaseFragment.director?.goTo_PhotoCapture(BaseFragment.getaString(R.string.photo_instruction_assessment), BaseFragment.getaString(R.string.photo_purpose_assess))
        FragmentDataUtil.addFlowFragment(viewModel.job, Transporter.mRedirectFlowData)
        BaseFragment.director?.goTo(Transporter.mRedirectFlowData.mFragment)
    }

    suspend fun addSkillsTapped(){
        setTrack(false)
        BaseFragment.director?.goTo_AddJobs()
    }

    suspend fun assessorNotesTapped(){
        setTrack(false)
        BaseFragment.director?.goTo_AssessmentNotes()
    }

    /**
     * Follows the same capture, re-register, redirect sequence as the photos handler.
     */
    suspend fun scopeOfRepairTapped(){
        setTrack(false)
        BaseFragment.director?.goTo_SelectItemsToRepair()
        FragmentDataUtil.addFlowFragment(viewModel.job, Transporter.mRedirectFlowData)
        BaseFragment.director?.goTo(Transporter.mRedirectFlowData.mFragment)
    }

    suspend fun satpalReadingsTapped() {
        setTrack(false)
        BaseFragment.director?.goTo_QASatpalSmartCard()
    }

    suspend fun rescheduleAppointment(){
        setTrack(false)
        BaseFragment.director?.goTo_SetAppointmentDate()
    }

    /**
     * Unlike the other handlers, this passes true to setTrack, keeping this page flagged. When the
     * job is null, skillID is null and the else branch runs with a null job.
     */
    suspend fun doneAssessingTapped(){
        setTrack(true)
        val job = viewModel.job
        val helper = job?.helper

        // The follow-up screen and state change depend on the job's skill id
        when(job?.skillID){
            // Skill ids 14 and 45 take identical paths.
            14 -> {
                BaseFragment.director?.goTo_CircumstanceOfLoss()
                FragmentDataUtil.setAnswerOnly(BaseFragment.baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList("Selection"))
            }
            // Navigates first, then sets and saves temporary state 26 through the job's helper.
            42 -> {
                BaseFragment.director?.goTo_IsThisValidClaim()
                helper?.suspendSetTempStateAndSave(BaseFragment.baseActivity, 26, true)
                FragmentDataUtil.setAnswerOnly(BaseFragment.baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList("Selection"))
            }
            44 -> {
                // The return-to state is set before navigating, the reverse order of the 42
                // branch.
                helper?.suspendSetReturnToStateOrDefault(BaseFragment.baseActivity, 89)
                BaseFragment.director?.goTo_CircumstanceOfLoss()
                FragmentDataUtil.setAnswerOnly(BaseFragment.baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList("Selection"))
            }
            45 -> {
                BaseFragment.director?.goTo_CircumstanceOfLoss()
                FragmentDataUtil.setAnswerOnly(BaseFragment.baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList("Selection"))
            }
            else -> {
                // Every branch ends with this same single-button answer call; ids without a case
                // only record it, with no navigation.
                FragmentDataUtil.setAnswerOnly(BaseFragment.baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList("Selection"))
            }
        }
    }

    /**
     * Runs on the default dispatcher and flags only the first flow entry whose fragment equals
     * myPage. If none matches, nothing is flagged, but removeUnTracked still runs and its result
     * is returned; the handlers ignore that result.
     */
    private suspend fun setTrack(value : Boolean): Boolean {
        return withContext(DispatchersHelper.default) {
            for (item in FragmentDataUtil.getFlowFragments()){
                if (item.mFragment == myPage){
                    item.mTrack = value
                    break
                }
            }
            FragmentDataUtil.removeUnTracked()
        }
    }

    override fun onLoading(text: String) {
        showProgressBar(text)
    }

    /**
     * Success and error both only hide the progress bar that onLoading showed.
     */
    override fun onSuccess(responseMessage: String) {
        hideProgressBar()
    }

    override fun onError(message: String) {
        hideProgressBar()
    }
}
