/*
 * Shows a two-step picker for requesting a new job: first the skill groups for the current job's
 * claim type, then the skills in the group the user taps. Each chosen skill is written into a
 * NewJobRequestListItem. onCreate records the flow page and starts loadLists in the background
 * through a SetUpHandler. onCreateView builds the views and tells that same handler the UI is
 * ready, and onSetUpReady then binds the group adapter. Picking a skill either opens
 * NewJobExcessActivity, whose result comes back in onActivityResult, or goes straight to the
 * appointment step. The list mode and the extra group live in the companion object, and
 * Transporter.isClicked blocks repeated skill taps.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.ClaimTypesHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.SkillGroup
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.skllgroups.SpSkill
import net.symetra.mobile.droid.ui.SetUpHandler
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.NewJobExcessActivity
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.BaseListAdapter
import net.symetra.mobile.droid.ui.adapter.holders.SelectableItemViewHolder
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem
import net.symetra.mobile.droid.ui.view.listitem.SkillGroupListItem
import net.symetra.mobile.droid.ui.view.listitem.SkillGroupListItem.SkillGroupViewModel
import net.symetra.mobile.droid.ui.view.listitem.SkillListItem

class RequestNewJob : BaseFragment(), AdapterView.OnItemClickListener, BackPressListener,
    SetUpHandler.OnSepUpCompleteListener {

    /**
     * Filled by loadLists and cleanSkillGroups; the order here is the order of rows in the group
     * list.
     */
    private var skillGroups: MutableList<SkillGroupViewModel> = mutableListOf()
    /**
     * loadLists replaces this with a new list at its end, so an adapter built before that keeps
     * showing the old list.
     */
    private var skillGroupItems = ArrayList<SkillGroupListItem>()
    private lateinit var skillGroupsAdapter: BaseListAdapter<SkillGroupListItem, SelectableItemViewHolder>
    private lateinit var skillsAdapter: BaseListAdapter<SkillListItem, SelectableItemViewHolder>
    private lateinit var subtitle: AppCompatTextView
    private lateinit var list: ListView
    private lateinit var job: Job
    private lateinit var newJob: NewJobRequestListItem
    private lateinit var setUpHandler: SetUpHandler<RequestNewJob>

    /**
     * If there is no current job, this calls inFlowAndJobIsNull and returns with job left
     * uninitialised, which onCreate checks. Otherwise it marks this page as current, stores
     * untracked FragmentData in Transporter.mRedirectFlowData and adds that data to the job's
     * flow.
     */
    fun init() {
        val currentJob = User.getInstance().currentJob
        if (currentJob != null)
            job = currentJob
        else {
            inFlowAndJobIsNull()
            return
        }

        FragmentDataUtil.setCurrentScreen(EnumTypes.FlowPage.RequestNewJob)
        val fragmentData = FragmentData()
        fragmentData.mFragment = Transporter.CurrentScreen
        fragmentData.mTitle = getaString(R.string.select_from_groups)
        fragmentData.mTrack = false
        Transporter.mRedirectFlowData = fragmentData
        FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        init()
        super.onCreate(savedInstanceState)
        setUpHandler = SetUpHandler(this)
        // Background loading is started only when init found a job, since loadLists reads job
        // throughout.
        if (this::job.isInitialized)
            setUpHandler.doBackgroundWork { loadLists() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.button_list_page, container, false)
        view.rootView.setOnTouchListener(OnSwipeTouch(BaseActivity.mContext))

        setUpSummaryNavigation(view)

        val title = view.findViewById<AppCompatTextView>(R.id.page_header_title)
        subtitle = view.findViewById(R.id.page_header_subtitle)
        list = view.findViewById(R.id.poplist_list)
        title.text = getaString(R.string.select_from_groups)
        // listType is shared through the companion object, so it is reset here in case an earlier
        // instance left it on Skills.
        listType = ListType.SkillGroups

        super.onCreateView(inflater, container, savedInstanceState)

        setUpHandler.onUiSetupDone()
        return view
    }

    override fun onSetUpReady() {
        newJob = NewJobRequestListItem(job.id)
        skillGroupsAdapter = BaseListAdapter(baseActivity, skillGroupItems)
        list.adapter = skillGroupsAdapter
        list.onItemClickListener = this
    }

    override fun onResume() {
        (baseActivity as FragmentFrameActivity).setBackPressListener(EnumTypes.FlowPage.RequestNewJob, this)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        (baseActivity as FragmentFrameActivity).removeBackPressListener(EnumTypes.FlowPage.RequestNewJob)
    }

    /**
     * Builds the groups in this order: the claim type's own groups, the extra group, duplicate
     * removal, skill removal, then cleanSkillGroups. The rows are built last, from whatever groups
     * remain.
     */
    private suspend fun loadLists() {
        val context = baseActivity
        val claimTypeId = job.claim_type_id
        val claimTypes = ClaimTypesHelper.with(context).getAll()
        val claimType = ClaimTypesHelper.getClaimTypeById(claimTypes, claimTypeId)

        if (claimType != null) {
            skillGroups.clear()
            skillGroups.addAll(SkillGroupViewModel.make(context, claimType.skillGroups))
        }

        // Looks up a fixed claim type id and a fixed group id in it; the group found becomes the
        // extra group added after the claim type's own groups.
        val generalManagementType = ClaimTypesHelper.getClaimTypeById(claimTypes, 21L)

        if (generalManagementType != null) {
            val group: SkillGroup? = ClaimTypesHelper.getSkillGroupById(generalManagementType.skillGroups, 8L)
            allSkillsGroupItem = SkillGroupViewModel.make(context, group!!)
        }

        // allSkillsGroupItem is static, so a group found on an earlier load is still added even
        // when this load's lookup failed.
        if (allSkillsGroupItem != null)
            skillGroups.add(allSkillsGroupItem!!)

        // Drop groups that appear more than once (same id)
        var jDx = 0
        // The first occurrence of an id is kept and later ones are removed; iDx-- makes up for the
        // shift after removeAt. Example: ids [3,5,3,7,5] become [3,5,7,5] when jDx is 0, then
        // [3,5,7] when jDx is 1.
        while (jDx < skillGroups.size) {
            val jSkillGroup = skillGroups[jDx]
            var iDx = 0
            while (iDx < skillGroups.size) {
                if (iDx != jDx) {
                    val iSkillGroup = skillGroups[iDx]
                    if (jSkillGroup.id == iSkillGroup.id) {
                        skillGroups.removeAt(iDx)
                        iDx--
                    }
                }
                iDx++
            }
            jDx++
        }

        // Removes the skills with ids 44 and 14 and the job's own skill from every group.
        val removeSkillIDs = intArrayOf(44, 14, job.skillID)
        SkillGroupViewModel.removeSkills(skillGroups, removeSkillIDs)

        cleanSkillGroups()

        skillGroupItems = ArrayList()
        for (group in skillGroups) {
            skillGroupItems.add(group.getItemView())
        }
    }

    /**
     * Removes skills whose name matches the skill of one of the job's other_jobs, or of a new-job
     * item in otherJobsList, and then removes any group left with no skills. When other_jobs is
     * null, nothing is removed, not even empty groups.
     */
    private fun cleanSkillGroups() {
        val stagingJobs = job.other_jobs ?: return
        var i = 0
        while (i < skillGroups.size) {
            val group = skillGroups[i]
            var j = 0
            while (j < group.spSkills.size) {
                val skill = group.spSkills[j]
                var removedItem = false
                for (other in stagingJobs) {
                    if (other.skill == skill.name) {
                        group.spSkills.removeAt(j)
                        removedItem = true
                        break
                    }
                }
                // otherJobsList is only searched for skills that did not match one of the job's
                // other_jobs.
                if (!removedItem) {
                    val existingJobs = otherJobsList
                    if (existingJobs != null) {
                        var k = 0
                        while (k < existingJobs.size) {
                            if (existingJobs[k].isNewJob) {
                                val newJob = existingJobs[k] as NewJobRequestListItem
                                if (newJob != null) {
                                    if (newJob.skill == skill.name) {
                                        group.spSkills.removeAt(j)
                                        removedItem = true
                                        break
                                    }
                                } else {
                                    existingJobs.removeAt(k)
                                    k--
                                }
                            }
                            k++
                        }
                    }
                }
                // j advances only when nothing was removed, because removeAt moves the next skill
                // into index j.
                if (!removedItem) j++
            }
            if (group.spSkills.size == 0) {
                skillGroups.removeAt(i)
                // Steps back so that the i++ below lands on the group that moved into this index.
                i--
            }
            i++
        }
    }


    /**
     * In Skills mode the isClicked flag lets only one selection through until something clears it:
     * a null item, a cancelled result, a group switch or going back.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        when (listType) {
            ListType.SkillGroups -> {
                // Clears the redirect data stored by init once the user moves past the group list.
                Transporter.mRedirectFlowData = null
                val skillGroupItem = skillGroupsAdapter.getItem(position)
                skillGroupItem?.let { handleSkillGroupSelected(it.skillGroup) }
            }
            ListType.Skills -> if (!Transporter.isClicked) {
                Transporter.isClicked = true
                val skillItem = skillsAdapter.getItem(position)
                if (skillItem != null)
                    onSkillSelected(skillItem.spSkill)
                else
                    Transporter.isClicked = false
            }
            else -> {}
        }
    }

    /**
     * Copies the skill into newJob, narrowing the Long id to Int. Internal assessors go first to
     * NewJobExcessActivity, with the job, every new-job item in otherJobsList and newJob. All
     * other users go straight to the appointment step.
     */
    private fun onSkillSelected(skill: SpSkill) {
        newJob.skill_id = skill.id.toInt()
        newJob.skill = skill.name
        Transporter.mRedirectFlowData = null
        if (User.getInstance().isInternalAssessor) {
            val invoicedJobs = ArrayList<NewJobRequestListItem>()
            val otherJobs = otherJobsList
            if (otherJobs != null) {
                for (item in otherJobs) {
                    if (item.isNewJob)
                        invoicedJobs.add(item as NewJobRequestListItem)
                }
            }

            val intent = NewJobExcessActivity.makeIntent(baseActivity, job, invoicedJobs, newJob)
            startActivityForResult(intent, Constants.RequestCode.NewJobExcessActivity)
        } else {
            goToCanSetAppointment()
        }
    }

    /**
     * Only the NewJobExcessActivity request code is handled here; other result codes, apart from
     * the three below, do nothing and leave isClicked set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.RequestCode.NewJobExcessActivity) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The activity returns the edited request as JSON. If it is missing or fails
                    // to parse, the current newJob is kept and the flow still goes on.
                    val newDeserialized = data?.getStringExtra("new_job_updated")

                    var updatedNewJob: NewJobRequestListItem? = null
                    if (newDeserialized != null) {
                        try {
                            val gson = Gson()
                            updatedNewJob = gson.fromJson(newDeserialized, object : TypeToken<NewJobRequestListItem>() {}.type)
                        }
                        catch (ex: Exception) {
                            App.Log.i(this, "Error deserialising Updated NewJob, json:\"$newDeserialized\"", ex)
                        }
                        if (updatedNewJob != null) {
                            newJob = updatedNewJob
                        }
                    }
                    goToCanSetAppointment()
                }
                // Cancelling clears the flag so that another skill can be picked.
                Activity.RESULT_CANCELED -> Transporter.isClicked = false
                // Code 2 is separate from RESULT_OK (-1) and RESULT_CANCELED (0). It moves on with
                // newJob unchanged.
                2 -> goToCanSetAppointment()
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Navigates through director if one is present, then records newJob's XML as a single-text
     * answer on the job; the answer is saved even when director is null.
     */
    private fun goToCanSetAppointment() {
        director?.goTo_CanSetAppointmentNow(newJob)
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(newJob.toDataObject().toXML()))
    }

    /**
     * Builds a new skills adapter each time a group is picked and records the group name on
     * newJob.
     */
    private fun handleSkillGroupSelected(group: SkillGroupViewModel) {
        listType = ListType.Skills
        skillsAdapter = BaseListAdapter(baseActivity, group.skillItems)
        subtitle.text = getaString(R.string.select_from_skills)
        list.adapter = skillsAdapter
        newJob.skillcatagory = group.name
        Transporter.isClicked = false
    }

    private fun backToGroups() {
        listType = ListType.SkillGroups
        // The groups adapter is built here if onSetUpReady has not yet run.
        if (!this::skillGroupsAdapter.isInitialized)
            skillGroupsAdapter = BaseListAdapter(baseActivity, skillGroupItems)
        subtitle.text = getaString(R.string.select_from_groups)
        list.adapter = skillGroupsAdapter
        Transporter.isClicked = false
    }

    /**
     * Returning true consumes the back press while skills are shown. Returning false lets the
     * activity handle it. The listener is only registered between onResume and onPause.
     */
    override fun onBackPressed(): Boolean {
        if (listType == ListType.Skills) {
            backToGroups()
            return true
        }
        return false
    }

    private enum class ListType {
        SkillGroups,
        Skills
    }

    /**
     * These values are shared by every instance of the fragment and outlive any single one within
     * the process.
     */
    companion object {
        private var allSkillsGroupItem: SkillGroupViewModel? = null
        private var listType: ListType? = null
    }

}
