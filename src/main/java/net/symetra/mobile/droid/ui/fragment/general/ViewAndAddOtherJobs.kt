/*
 * Shows the current job's related jobs as a list where the user can select, quote, delete or add
 * job requests, and routes the flow onward when the action button is pressed. onCreate resolves
 * the job and records this page in the flow data. onViewCreated then reloads the job on the DB
 * dispatcher, requests related jobs, and on the main dispatcher builds the list, attaches the
 * adapter and sets the button text. otherJobsList is kept in ascending compareTo order by
 * insertInOrder. Transporter.purpose (NOTIFY_AND_ADD or ADD) decides which items appear and what
 * onClick does, and Transporter.isClicked blocks repeated clicks.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.databinding.ElectronicRepairSelectionBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetRelatedJobsRequest
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.OtherJobAdapter
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.listitem.ExistingJobListItem
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem
import net.symetra.mobile.droid.ui.view.listitem.base.OtherJobListItem

/**
 * Registers itself as the click listener for the ers_action button only after the related-job list
 * is built; onClick acts only on that id.
 */
class ViewAndAddOtherJobs : BaseFragment(), View.OnClickListener {

    /**
     * Has no values or checks of its own: it only marks Ints meant to hold NOTIFY_AND_ADD or ADD,
     * and SOURCE retention drops it after compilation.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class OtherJobsPurpose

    companion object {
        /**
         * In this mode only jobs that pass canNotifyOrQuote are listed, and card clicks toggle
         * selection.
         */
        const val NOTIFY_AND_ADD = 0
        /**
         * In this mode every related job is listed, and card clicks do not change selection.
         */
        const val ADD = 1

        /**
         * Recorded as the current screen by init; setUpViews restores the purpose only when the
         * saved flow data points at this same page.
         */
        private val myPage = EnumTypes.FlowPage.ViewOtherJobs

    }

    /**
     * Binds the electronic_repair_selection layout that onCreateView inflates.
     */
    private val binding by viewBinding(ElectronicRepairSelectionBinding::bind)

    /**
     * One shared add-button item; addAddButton inserts it only when no item reports isAddButton,
     * and its position comes from compareTo like any other item.
     */
    private val addBtn: OtherJobListItem = OtherJobListItem.MakeAddBtn()

    /**
     * Set by notifySelected to the number of selected existing jobs; onClick's isPartial 2 branch
     * uses it as the plural count and requires it to be above zero.
     */
    var cnt = 0
    /**
     * Set in init from the user's current job and again by setJobFromDB. If both find nothing it
     * stays unassigned, and any later read throws UninitializedPropertyAccessException.
     */
    private lateinit var job: Job

    /**
     * Assigned in the main-dispatcher callback of onViewCreated, after the list is built.
     */
    internal lateinit var adapter: OtherJobAdapter
    internal lateinit var listView: ListView
    /**
     * Comma-separated skills of the selected jobs, built by notifySelected and used in the photo
     * and note strings of onClick.
     */
    var spsString: String = ""

    /**
     * Written only by setNewJobRequest. While it is null, init stores the text "null" as the flow
     * purpose, so the toInt in setUpViews throws NumberFormatException, which is caught and leaves
     * Transporter.purpose unchanged.
     */
    @OtherJobsPurpose
    private var purpose: Int? = null

    /**
     * Builds a new list on each read by scanning otherJobsList for items with isNewJob, so every
     * use in onClick rescans. It is empty when otherJobsList is null.
     */
    val newJobs: ArrayList<NewJobRequestListItem>
        get() {
            val newJobs = ArrayList<NewJobRequestListItem>()

            otherJobsList?.let { list ->
                for (i in list.indices) {
                    if (list[i].isNewJob) {
                        // The cast holds only if isNewJob is true just for NewJobRequestListItem
                        // instances; any other type throws ClassCastException.
                        newJobs.add(list[i] as NewJobRequestListItem)
                    }
                }
            }
            return newJobs
        }

    /**
     * Receives a new job request for this screen. Because insertInOrder replaces an entry that
     * compares equal, a request equal to a listed one replaces it and does not appear twice.
     */
    fun setNewJobRequest(
        newJobRequest: NewJobRequestListItem?,
        @OtherJobsPurpose purpose: Int = Transporter.purpose,
    ) {
        // The purpose is stored before the null check, so a call with a null request still changes
        // it.
        this.purpose = purpose

        if (newJobRequest == null)
            return

        if (otherJobsList == null)
            otherJobsList = ArrayList()

        insertInOrder(newJobRequest)
    }

    /**
     * Resolves the job first because addFlowFragment needs it. When there is no current job, it
     * calls inFlowAndJobIsNull and returns before anything is recorded in the flow.
     */
    private fun init() {
        User.getInstance().currentJob.also {
            if (it != null) {
                job = it
            } else {
                inFlowAndJobIsNull()
                return
            }
        }

        myPage.also {
            FragmentDataUtil.setCurrentScreen(it)

            // setUpViews reads mFragment and mPurpose back from this object to restore
            // Transporter.purpose.
            Transporter.mRedirectFlowData = FragmentData().also {
                it.mTrack = false
                it.mPurpose = purpose.toString()
                it.mFragment = myPage
            }

            FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
        }
    }

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        init()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view that super.onCreateView returns is discarded, and this inflated layout is the
        // one the binding delegate binds to.
        return inflater.inflate(R.layout.electronic_repair_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)
        setUpViews()

        // setUpViews has already shown the progress bar, so this call repeats it. It stays visible
        // until the main-dispatcher block below hides it.
        this.showProgressBar()

        // The database read and the network request run off the main thread. The request's
        // callback switches back to the main dispatcher before it touches the list, the adapter or
        // any views.
        CoroutineScope(DispatchersHelper.IO).launch {

            // Replaces job with the stored copy, so the related-jobs request is made for the
            // database version.
            setJobFromDB(User.getInstance().jobId)

            POSTGetRelatedJobsRequest.getAndSaveRelatedJobs(baseActivity, job) {
                CoroutineScope(DispatchersHelper.main).launch {
                    // getOtherJobs adds the job's related jobs and the add button,
                    // cleanNewJobRequests removes null entries, and sortList restores order only
                    // if an adjacent pair is out of order.
                    getOtherJobs()
                    cleanNewJobRequests()
                    sortList()

                    // getOtherJobs and sortList both create the list when it is null, so this
                    // block runs and adapter is assigned before the notifyDataSetChanged below.
                    otherJobsList?.let { list ->
                        adapter = OtherJobAdapter(
                            baseActivity,
                            list,
                            this@ViewAndAddOtherJobs::onDelete,
                            this@ViewAndAddOtherJobs::onAdd,
                            this@ViewAndAddOtherJobs::onCardClick,
                            this@ViewAndAddOtherJobs::onQuote,
                        )

                        listView.adapter = adapter
                    }

                    setButtonText()

                    binding.ersAction.setOnClickListener(this@ViewAndAddOtherJobs)
                    adapter.notifyDataSetChanged()

                    hideProgressBar()
                }
            }
        }
    }

    private fun setUpViews() {
        val root = binding.root
        root.setOnTouchListener(OnSwipeTouch(BaseActivity.mContext))

        this.showProgressBar()

        listView = binding.ersList

        doTitle(Director.getPageTitle())

        // The identity check passes when init has just recorded this page, so on a normal create
        // the purpose comes from the saved flow data.
        if (Transporter.mRedirectFlowData != null && Transporter.mRedirectFlowData.mFragment === myPage) {

            try {
                // A null purpose becomes -1. That matches neither mode, so the subtitle is not set
                // and getOtherJobs lists no existing jobs, only the add button.
                Transporter.purpose = Transporter.mRedirectFlowData.mPurpose?.toInt() ?: -1
            } catch (ex: NumberFormatException) {
                Toast.makeText(this.context, "NumberFormatException", Toast.LENGTH_SHORT)
            }
        }

        binding.pageHeader.pageHeaderTitle.setText(getString(R.string.new_job_manager))

        // Any purpose other than the two modes leaves the subtitle as the layout defines it.
        if (Transporter.purpose == NOTIFY_AND_ADD)
            binding.pageHeader.pageHeaderSubtitle.text =
                "Select Jobs to Notify and Add skills needed"
        else if (Transporter.purpose == ADD)
            binding.pageHeader.pageHeaderSubtitle.text = "Add the skills that are needed"
    }
    //endregion

    //region setup
    suspend fun setJobFromDB(jobId: Long) {

        // When the database has no such job, inFlowAndJobIsNull is called and job keeps whatever
        // value init gave it.
        withContext(DispatchersHelper.DB) {
            val job = JobHelper.getJob(baseActivity, User.getInstance().jobId)

            if (job != null) {
                this@ViewAndAddOtherJobs.job = job
            } else {
                inFlowAndJobIsNull()
            }
        }
    }
    //endregion

    //region Logic
    //region UiAction
    internal fun onDelete(deletedJob: OtherJobListItem, position: Int) {
        // The position is used directly as an index into otherJobsList, the same list the adapter
        // was built with.
        otherJobsList?.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * mRedirectFlowData is cleared first, so the next screen does not inherit this page's saved
     * purpose. The button's answer text is then recorded against the job.
     */
    internal fun onAdd() {
        Transporter.mRedirectFlowData = null
        director?.goTo_RequestNewJob()

        FragmentDataUtil.setAnswerOnly(
            baseActivity,
            job,
            EnumTypes.AnswerType.SingleButton,
            StringUtil.toList(getaString(R.string.add_new_job)),
        )
    }

    /**
     * toggleSelected returns the new state. If it is true, the button switches to submit at once;
     * if false, setButtonText rescans the list, because another item may still be selected.
     */
    internal fun onCardClick(item: OtherJobListItem, position: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            if (Transporter.purpose == NOTIFY_AND_ADD) {
                val selected = item.toggleSelected()
                setButtonText(selected)
            }

            adapter.notifyDataSetChanged()
        }
    }

    internal fun onQuote(item: OtherJobListItem, position: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // The quote flag is what setQuoteJobIDs later reads to build the can_quote ID list.
            item.toggleQuote()
        }

        adapter.notifyDataSetChanged()
    }
    //endregion

    //region JobListItems
    internal fun getOtherJobs() {
        // The capacity is the number of related jobs plus one slot for the add button.
        val other_jobs = job.other_jobs

        if (otherJobsList == null)
            otherJobsList = ArrayList((other_jobs?.size ?: 0) + 1)


        if (other_jobs != null) {
            for (item in other_jobs) {

                // In NOTIFY_AND_ADD only jobs that can be notified or quoted become items; ADD
                // takes all of them; any other purpose takes none.
                val existingJobListItem: ExistingJobListItem? =
                    if (Transporter.purpose == NOTIFY_AND_ADD) {

                        if (item.canNotifyOrQuote())
                            ExistingJobListItem(item)
                        else null
                    } else if (Transporter.purpose == ADD) {
                        ExistingJobListItem(item)
                    } else {
                        null
                    }

                existingJobListItem?.let { it ->
                    var contains = false

                    // insertInOrder would replace an item that compares equal. This check keeps
                    // the listed item, along with its selected and quoting flags, when the list is
                    // rebuilt.
                    otherJobsList?.let { list ->
                        for (i in list.indices) {
                            if (list[i].compareTo(it) == 0) {
                                contains = true
                                break
                            }
                        }
                    }

                    if (!contains) {
                        insertInOrder(it)
                    }
                }
            }
        }

        // Runs on every call, so the add button is present even when the job has no related jobs.
        addAddButton()
    }

    /**
     * Walks from the start of the list and inserts before the first element that compares greater.
     * An element that compares equal is replaced, and if neither is found the item is appended.
     * Example: with [A, C] and A < B < C, adding B gives [A, B, C], and adding another C replaces
     * the old C.
     */
    private fun insertInOrder(otherJob: OtherJobListItem) {
        otherJobsList?.let { list ->

            var i = 0
            // Capturing the size before the loop is fine, because the loop breaks as soon as the
            // list changes.
            val limit = list.size
            var isInserted = false
            while (i < limit) {
                if (otherJob.compareTo(list[i]) < 0) {
                    list.add(i, otherJob)
                    isInserted = true
                    break
                } else if (otherJob.compareTo(list[i]) == 0) {
                    list[i] = otherJob
                    isInserted = true
                    break
                }
                i++
            }
            if (!isInserted) {
                list.add(otherJob)
            }
        }
    }

    /**
     * Checks adjacent pairs first and rebuilds only when one is out of order. The rebuild empties
     * the old list from its head into a new list through insertInOrder, which is an insertion
     * sort. Equal items collapse to the later one: [B, A, B2] with B equal to B2 becomes [A, B2].
     */
    fun sortList() {
        if (otherJobsList == null)
            otherJobsList = ArrayList()

        var isNotSorted = false
        otherJobsList?.let { list ->
            val limit = list.size - 1
            for (i in 0 until limit) {
                if (list[i].compareTo(list[i + 1]) > 0) {
                    isNotSorted = true
                    break
                }
            }
        }

        if (isNotSorted) {
            val oldList = otherJobsList
            oldList?.let {
                // otherJobsList is reassigned before the loop, so insertInOrder writes into the
                // new list while it refers to the old one.
                otherJobsList = ArrayList(it.size)

                while (it.size > 0) {
                    insertInOrder(it.removeAt(0))
                }
            }
        }
    }

    /**
     * Runs before sortList, so the compareTo calls there meet no null entries.
     */
    internal fun cleanNewJobRequests() {
        val size = otherJobsList?.size ?: 0
        if (size > 0) {
            otherJobsList?.let { list ->
                for (i in 0 until size) {
                    if (list[i] == null) {
                        list.removeAt(i)
                    }
                }
            }
        }
    }

    private fun addAddButton() {
        if (otherJobsList == null)
            otherJobsList = ArrayList()

        var contains = false
        otherJobsList?.let { list ->
            for (i in list.indices.reversed()) {
                val item = list[i]
                if (item.isAddButton) {
                    contains = true
                    break
                }
            }
        }

        if (!contains)
            insertInOrder(addBtn)
    }
    //endregion

    //region Render
    internal fun setButtonText() {
        setButtonText(false)
    }

    /**
     * A true argument means the item just clicked is selected, so the scan can be skipped.
     * Otherwise the button reads submit if any item is selected, quoting or new, and continue if
     * none is.
     */
    private fun setButtonText(isSelected: Boolean) {
        if (isSelected) {
            binding.ersAction.setText(R.string.submit)
        } else {
            otherJobsList?.let { list ->
                for (item in list) {
                    if (item.isSelected || item.isQuoting || item.isNewJob) {
                        binding.ersAction.setText(R.string.submit)
                        return
                    }
                }
            }

            binding.ersAction.setText(R.string.mod_continue)
        }
    }

    internal fun hideProgressBar() {
        binding.ersProgress.visibility = View.GONE
    }

    private fun showProgressBar() {
        binding.ersProgress.visibility = View.VISIBLE
    }
    //endregion
    //endregion

    //region View Action
    override fun onClick(v: View) {

        // The flag lives in Transporter, so it is shared beyond this fragment. Within this method
        // it is set back to false only in the two alert branches.
        if (Transporter.isClicked)
            return

        Transporter.isClicked = true

        // Becomes false only in the isPartial 1 branch, whose own coroutine calls setQuoteJobIDs,
        // so the launch at the end does not call it a second time.
        var isDefaultAction = true

        if (v.id == R.id.ers_action) {
            when (Transporter.purpose) {
                NOTIFY_AND_ADD -> {
                    // Runs before any routing: it saves the notify note and sets cnt and spsString
                    // for the isPartial 2 branch.
                    notifySelected()

                    // Pending new job requests come first and send the flow to the ask-reason
                    // screen, whatever the job's state.
                    if (newJobs.size > 0) {
                        director?.goTo_NewJobsAskReason()

                        FragmentDataUtil.setAnswerOnly(
                            baseActivity,
                            job,
                            EnumTypes.AnswerType.SingleButton,
                            StringUtil.toList(binding.ersAction.text.toString()),
                        )
                    } else {
                        // For the listed state ids the job goes straight to finalizing, skipping
                        // the isPartial handling.
                        when (job.helper.stateId) {
                            24,
                            36,
                            87,
                            -> {
                                // The Boolean result picks setAnswerOnly when true and setAnswer
                                // when false. The !! throws if director is null.
                                if (director?.goTo_FinalizeJob()!!) {
                                    FragmentDataUtil.setAnswerOnly(
                                        baseActivity,
                                        job,
                                        EnumTypes.AnswerType.SingleButton,
                                        StringUtil.toList(binding.ersAction.text.toString()),
                                    )
                                } else {
                                    FragmentDataUtil.setAnswer(
                                        baseActivity,
                                        job,
                                        EnumTypes.AnswerType.SingleButton,
                                        StringUtil.toList(binding.ersAction.text.toString()),
                                    )
                                }
                            }

                            else -> {
                                // Only 1, 2 and -1 are handled here. Any other value navigates
                                // nowhere, although setQuoteJobIDs still runs at the end.
                                when (job.isPartial) {
                                    1 -> {
                                        isDefaultAction = false
                                        // Runs on the IO dispatcher because it calls
                                        // KDirector.direct and the suspending setQuoteJobIDs. The
                                        // result of direct only chooses between setAnswer and
                                        // setAnswerOnly.
                                        CoroutineScope(DispatchersHelper.IO).launch {
                                            if (!KDirector.direct(baseActivity, job.helper)) {
                                                setQuoteJobIDs()
                                                FragmentDataUtil.setAnswer(
                                                    baseActivity,
                                                    job,
                                                    EnumTypes.AnswerType.SingleButton,
                                                    StringUtil.toList(binding.ersAction.text.toString()),
                                                )
                                            } else {
                                                setQuoteJobIDs()
                                                FragmentDataUtil.setAnswerOnly(
                                                    baseActivity,
                                                    job,
                                                    EnumTypes.AnswerType.SingleButton,
                                                    StringUtil.toList(binding.ersAction.text.toString()),
                                                )
                                            }
                                        }
                                    }

                                    2 -> {
                                        // Example: two selected jobs with skills Plumbing and
                                        // Electrical give cnt 2 and spsString "Plumbing,
                                        // Electrical", and cnt picks the plural form of the photo
                                        // and note strings.
                                        if (cnt > 0) {
                                            director?.goTo_PhotoCapture(
                                                getaQuantityString(
                                                    R.plurals.photo_instruction_bad_skill,
                                                    cnt,
                                                    spsString,
                                                ),
                                                getaString(
                                                    R.string.photo_purpose_need_,
                                                    spsString,
                                                ),
                                                getaString(
                                                    R.string.note_instruction_bad_skill,
                                                ),
                                                getaQuantityString(
                                                    R.plurals.note_prefix_bad_skill,
                                                    cnt,
                                                    spsString,
                                                ),
                                            )
                                            FragmentDataUtil.setAnswer(
                                                baseActivity,
                                                job,
                                                EnumTypes.AnswerType.SingleButton,
                                                StringUtil.toList(binding.ersAction.text.toString()),
                                            )
                                        } else {
                                            alert("Please Select or Add at least one other skill")

                                            // Releases the click guard so the user can try again
                                            // after selecting a job.
                                            Transporter.isClicked = false
                                        }
                                    }

                                    -1 -> {
                                        if (director?.goTo_FinalizeJob()!!) {
                                            FragmentDataUtil.setAnswerOnly(
                                                baseActivity,
                                                job,
                                                EnumTypes.AnswerType.SingleButton,
                                                StringUtil.toList(binding.ersAction.text.toString()),
                                            )
                                        } else {
                                            FragmentDataUtil.setAnswer(
                                                baseActivity,
                                                job,
                                                EnumTypes.AnswerType.SingleButton,
                                                StringUtil.toList(binding.ersAction.text.toString()),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // For state 98 and for skills 44 and 45, new job requests go to the ask-reason
                // screen, and without them the flow goes to assessing the job. Any other skill
                // requires at least one new job request.
                ADD -> {
                    when (job.helper.stateId) {
                        98
                        -> {
                            if (newJobs.size > 0) {
                                director?.goTo_NewJobsAskReason()
                                FragmentDataUtil.setAnswerOnly(
                                    baseActivity,
                                    job,
                                    EnumTypes.AnswerType.SingleButton,
                                    StringUtil.toList(binding.ersAction.text.toString()),
                                )
                            } else {
                                director?.goTo_AssessTheJob()
                                FragmentDataUtil.setAnswerOnly(
                                    baseActivity,
                                    job,
                                    EnumTypes.AnswerType.SingleButton,
                                    StringUtil.toList(binding.ersAction.text.toString()),
                                )
                            }
                        }

                        else -> {
                            when (job.skillID) {
                                44,
                                45,
                                -> {
                                    if (newJobs.size > 0) {
                                        director?.goTo_NewJobsAskReason()
                                        FragmentDataUtil.setAnswerOnly(
                                            baseActivity,
                                            job,
                                            EnumTypes.AnswerType.SingleButton,
                                            StringUtil.toList(binding.ersAction.text.toString()),
                                        )
                                    } else {
                                        director?.goTo_AssessTheJob()
                                        FragmentDataUtil.setAnswerOnly(
                                            baseActivity,
                                            job,
                                            EnumTypes.AnswerType.SingleButton,
                                            StringUtil.toList(binding.ersAction.text.toString()),
                                        )
                                    }
                                }

                                else -> {
                                    if (newJobs.size > 0) {
                                        director?.goTo_NewJobsAskReason()
                                        FragmentDataUtil.setAnswerOnly(
                                            baseActivity,
                                            job,
                                            EnumTypes.AnswerType.SingleButton,
                                            StringUtil.toList(binding.ersAction.text.toString()),
                                        )
                                    } else {
                                        alert("Please Add at least one other skill")

                                        // Releases the click guard so the user can press the
                                        // button again after adding a request.
                                        Transporter.isClicked = false
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // Launched for every purpose. setQuoteJobIDs returns without writing anything when no
            // existing job is marked for quoting.
            CoroutineScope(DispatchersHelper.main).launch {
                if (isDefaultAction)
                    setQuoteJobIDs()
            }
        }
    }
    //endregion

    //region Misc ??
    fun notifySelected() {
        var sps = StringBuilder()
        cnt = 0

        otherJobsList?.let { list ->
            for (item in list) {
                if (item.isExistingJob && item.isSelected) {
                    // The cast relies on isExistingJob being true only for ExistingJobListItem.
                    sps.append((item as ExistingJobListItem).skill())
                    sps.append(", ")
                    cnt++
                }
            }
        }

        spsString = sps.toString()
        if (cnt > 0 && spsString.isNotEmpty()) {
            while (spsString.endsWith(" ") || spsString.endsWith(",")) {
                spsString = spsString.substring(0, spsString.length - 1)
            }

            val note = Note.makeNewNote(
                job,
                null,
                getaQuantityString(
                    R.plurals.notify_sp_message,
                    cnt,
                    job.skillName,
                    spsString,
                ),
                null,
                false,
                true)

            NoteHelper.with(baseActivity).saveNote(note)
        }
    }

    /**
     * Joins the ids of existing items marked for quoting, separated by commas with none before the
     * first; ids 5 and 9 give "5,9". The result is stored under the can_quote key, and the job is
     * then sent to the server.
     */
    suspend fun setQuoteJobIDs() {
        val ids = StringBuilder()
        var count = false

        otherJobsList?.let { list ->
            for (i in list.indices) {
                if (list[i].isExistingJob) {
                    val item = list[i] as ExistingJobListItem
                    if (item.isQuoting) {
                        if (count) {
                            ids.append(",")
                        } else {
                            count = true
                        }
                        ids.append(item.id())
                    }
                }
            }
        }

        // With no quoting item the job is neither updated nor sent.
        if (!count)
            return

        job.helper.suspendUpdateJobInformation(
            baseActivity, "can_quote",
            ids.toString(), true,
        )

        job.helper.updateJobToServer(
            baseActivity,
            "Updated job_information - TL adding request job IDs to quote for",
        )
    }
    //endregion
}
