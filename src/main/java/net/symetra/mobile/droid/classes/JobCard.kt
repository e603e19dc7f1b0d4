/*
 * Binds one Job to a recycled list row and handles that row's behaviour: the headline, an
 * expandable panel of collapsible detail sections, the card colour and the take-action button.
 * getView picks the layout from the adapter's list type, reuses or creates a JobCardViewHolder,
 * then runs initStandard, then initExpander for expanding layouts, then doColor. Section
 * visibility lives in viewsState, which uses the same indices as the holder's boxes, textViews and
 * toggles arrays. Section changes write viewsState first, applyVisibilities then pushes it onto
 * the views, and the adapter is told to re-lay out the list. Clicks and long clicks share
 * cancelClick, and the companion keeps a list of cards in step with a fresh job list by id.
 */
package net.symetra.mobile.droid.classes

import android.location.Location
import android.text.Html
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobAppointmentHelper
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobRequest
import net.symetra.mobile.droid.ui.adapter.JobListAdapter
import net.symetra.mobile.droid.ui.adapter.JobListAdapter.ListType
import net.symetra.mobile.droid.ui.adapter.holders.JobCardViewHolder
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment.Companion.baseActivity
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment.Companion.getaColor
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment.Companion.getaString
import net.symetra.mobile.droid.util.DateTimeUtil
import net.symetra.mobile.droid.util.DeviceUtil
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.UiUtil.Companion.isEllipsized

/**
 * One card per job. It implements both listener interfaces itself, so every view it wires calls
 * onClick or onLongClick, which branch on the view id. job is a var: reMakeList swaps in a fresh
 * Job with the same id while the card and its viewsState stay.
 */
class JobCard(var job:Job)
    : View.OnClickListener, View.OnLongClickListener {

    /**
     * cnt is stored in the shared companion count and read later by initExpander; passing 1 forces
     * this card's expander open. Example: listType Messages selects message_list_item and skips
     * initExpander, so only the headline and colour are bound. A recycled convertView must carry a
     * JobCardViewHolder tag, because the tag is cast without a check.
     */
    fun getView(position: Int, _convertView: View?, parent: ViewGroup, _adapter: JobListAdapter, theList: ListView, cnt: Int = -1): View {
        var convertView = _convertView
        count = cnt
        adapter = _adapter
        myPosition = position
        val layout: Int
        val listType = _adapter.listType
        val isExpandingCard: Boolean
        when (listType) {
            ListType.Jobs, ListType.JobCard, ListType.JobRequests -> {
                layout = R.layout.job_list_item
                isExpandingCard = true
            }
            else -> {
                layout = R.layout.message_list_item
                isExpandingCard = false
            }
        }

        // A new row gets a holder stored in its tag. A recycled row reuses that holder, so this
        // card writes onto views that may have shown another job.
        if (convertView == null) {
            convertView = LayoutInflater.from(adapter!!.context).inflate(layout, parent, false)
            holder = JobCardViewHolder(convertView, theList, isExpandingCard)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as JobCardViewHolder
        }

        // doColor runs last and reads holder.root, so holder must be assigned first. Only layouts
        // with the expander get initExpander.
        initStandard()
        if (isExpandingCard)
            initExpander()

        doColor(holder!!.root)
        return convertView
    }

    /**
     * Same as the full overload with cnt -1, which never forces the expander open but still
     * overwrites the shared count.
     */
    fun getView(position: Int, convertView: View?, parent: ViewGroup, _adapter: JobListAdapter, theList: ListView): View {
        return getView(position, convertView, parent, _adapter, theList, -1)
    }

    /**
     * Read through job on each access, so after reMakeList replaces job the helper follows the new
     * object.
     */
    private val jobHelper: JobHelper
        get() = job.helper

    /**
     * Visible shows a section's box and text with a minus toggle. Collapsed keeps the box but
     * hides the text, with a plus toggle. Gone hides only the box.
     */
    enum class VisState {
        Visible,
        Collapsed,
        Gone
    }

    /**
     * One entry per section index, allocated as 15 nulls in initExpander. Indices follow indexof
     * (1 for what matters through 13 for repudiation info). Index 0 is the job id row, 12 is the
     * claimMid row, 9 is shown only for job requests, and 14 is the show/hide-all toggle.
     */
    private lateinit var viewsState: Array<VisState?>

    /**
     * Binds the headline for every list type and holds skill to one line.
     */
    private fun initStandard() {
        holder!!.skill.maxLines = 1

        setOnClickListener(this, holder!!.basic)

        if (job != null) {

            val aptHelper = JobAppointmentHelper
            val dateDisplay = aptHelper.getAppointmentDateDisplay(job.appointment, job.appointment_type_Id)

            holder!!.suburb.text = job.getSuburb()
            holder!!.time.text = dateDisplay.timeString
            holder!!.skill.text = job.skillName

            // The state text arrives through a callback, so holder.state may be set after getView
            // returns. A null result is shown as Unknown State.
            job.getStateDescription(adapter!!.context, object: OnWorkCompleteCallback<String> {
                override fun onWorkComplete(tParam: String?) {
                    job.stateDescription = tParam ?: "Unknown State"
                    holder!!.state.text = job.stateDescription
                }
            })


            val listType = adapter!!.listType
            when (listType) {
                ListType.Jobs -> {
                    val now = Calendar.getInstance()
                    // A row with no appointment set hides the countdown line. Otherwise
                    // getTimeToApt chooses the wording. An empty result gives apt_now, or
                    // apt_from_now for the After appointment type. A passed job reads apt_was, and
                    // anything else reads apt_in filled with the returned span.
                    if (dateDisplay.timeString == adapter!!.context.getString(R.string.no_appointment_set)) {
                        holder!!.unreadTitle.visibility = View.GONE
                    } else {
                        val soon = job.getTimeToApt()
                        if (soon.isEmpty ()) {
                            if (job.appointment_type_name == "After")
                                holder!!.unreadTitle.text = adapter!!.context.getString(R.string.apt_from_now, soon)
                            else
                                holder!!.unreadTitle.text = adapter!!.context.getString(R.string.apt_now)
                        } else if (job.isPassed) {
                            holder!!.unreadTitle.text = adapter!!.context.getString(R.string.apt_was, soon)
                        } else {
                            holder!!.unreadTitle.text = adapter!!.context.getString(R.string.apt_in, soon)
                        }
                    }
                }

                // The unread count is awaited on the main dispatcher. It is passed to new_messages
                // both to pick the plural form and as the format argument.
                ListType.Messages -> CoroutineScope(DispatchersHelper.main).launch{
                    val count = job.helper.getUnreadNotesCountAsync(adapter!!.context).await()
                    holder!!.unreadTitle.text = adapter!!.context.resources.getQuantityString (R.plurals.new_messages, count, count)
                }

                ListType.JobForPhotos -> holder!!.unreadTitle.visibility = View.GONE

                else -> {
                }
            }

            // Runs after time is filled, so the ellipsis check sees the final text.
            checkAptTimeVisibility()
        }
    }

    /**
     * Binds the expandable panel. viewsState is created only once per card, so section state
     * survives rebinding.
     */
    private fun initExpander() {
        if (!::viewsState.isInitialized)
            viewsState = arrayOfNulls(15)

        // Only the action button takes long clicks. The listed boxes and texts all route to
        // onClick, where the view id picks the section to toggle.
        setOnLongClickListener(this, holder!!.btnTakeAction)

        setOnClickListener(this,
                holder!!.btnTakeAction,
                holder!!.toggles[14],
                holder!!.boxes[1],
                holder!!.boxes[2],
                holder!!.boxes[3],
                holder!!.boxes[11],
                holder!!.boxes[4],
                holder!!.boxes[5],
                holder!!.boxes[6],
                holder!!.boxes[13],
                holder!!.boxes[7],
                holder!!.boxes[8],
                holder!!.boxes[10],
                holder!!.textViews[1],
                holder!!.textViews[2],
                holder!!.textViews[3],
                holder!!.textViews[4],
                holder!!.textViews[5],
                holder!!.textViews[6],
                holder!!.textViews[13],
                holder!!.textViews[7],
                holder!!.textViews[10],
                holder!!.phone
        )


        holder!!.textViews[0]?.text = job.id.toString()
        holder!!.textViews[12]?.text = jobHelper.claimMid

        // Placeholder for the what-matters section when the helper returns an empty string.
        val text = "No What Matters"

        when (adapter!!.listType) {
            ListType.Jobs, ListType.JobCard -> {

                val whatMatters = jobHelper.whatMatters
                val specialInstructions = jobHelper.specialInstructions
                val customerDetails = jobHelper.customerDetails
                val sumInsured = jobHelper.sumInsuredOrEmpty
                val consignmentInfo = jobHelper.consignmentInfo
                val excessInstructions = jobHelper.excessInstructions
                val reworkreason = job.reworkReason
                val repudationInfo = getaString(R.string.repudiation_overturned)
                val appointmentReason = job.helper.iaReason


                // Customer details and special instructions are parsed as HTML with Html.fromHtml.
                // The other sections are set as plain text, and several empty ones get a
                // placeholder.
                holder!!.textViews[3]?.text = if (customerDetails.isEmpty()) "No Customer Details" else Html.fromHtml(customerDetails)
                // An empty sum insured shows Loading..., which a later fetch started from onClick
                // may replace.
                setSumInsuredValue(sumInsured)
                holder!!.textViews[4]?.text  = consignmentInfo
                holder!!.textViews[2]?.text = if (specialInstructions.isEmpty()) "No Special Instructions" else Html.fromHtml(specialInstructions)
                holder!!.textViews[5]?.text = if (excessInstructions.isEmpty()) "No Excess Instructions" else excessInstructions
                holder!!.textViews[6]?.text = reworkreason
                holder!!.textViews[13]?.text = repudationInfo
                holder!!.textViews[7]?.text = job.getTask()
                holder!!.textViews[1]?.text = if (whatMatters.isEmpty()) text else whatMatters


                // The appointment reason is filled only for skill 44. This matches
                // setVisibilities, which shows index 10 only for that skill.
                if (job.skillID == 44) {
                    val reasonForAppointment = if (appointmentReason.isEmpty()) "No Reason for appointment has been set" else appointmentReason
                    holder!!.textViews[10]?.text = reasonForAppointment
                }
            }

            ListType.JobRequests -> {
                val whatMatters = jobHelper.whatMatters
                holder!!.textViews[1]?.text = if (whatMatters.isEmpty()) text else whatMatters
            }

            else -> {
            }
        }

        setVisibilities()

        // Once expanded, a card stays expanded across rebinds. A shared count of 1 also opens it.
        job!!.isExpanded = count == 1 || job!!.isExpanded
        holder!!.expander.visibility = if (job!!.isExpanded) View.VISIBLE else View.GONE

        when (adapter!!.listType) {
            ListType.Jobs -> {
                val stateID = job.stateId
                // State 21 labels the button allocate_tl_to_job, state 22 labels it accept_job,
                // and any other state labels it take_action. onClick compares this label to decide
                // how the accept action is run.
                holder!!.btnTakeAction.text = if (stateID == 21) getaString(R.string.allocate_tl_to_job) else (if (stateID == 22) getaString(R.string.accept_job) else getaString(R.string.take_action))
            }
            ListType.JobCard -> { holder!!.btnTakeAction.text  = getaString(R.string.close) }

            else -> {
            }
        }
    }

    /**
     * Internal visibility lets other code in the module refresh this section. Empty input shows
     * Loading....
     */
    internal fun setSumInsuredValue(sumInsured: String) {
        val view = holder!!.textViews[11]
        view?.text = if (sumInsured.isEmpty()) "Loading..." else sumInsured
    }


    /**
     * Starts from pastel green. In job lists where the user can change the job, states 22, 34, 25
     * and 26 stay green; other states are coloured by date: passed is red, today is blue, tomorrow
     * is orange, and later is green. Jobs the user cannot change, requests and messages use
     * light_white, and other list types keep the green default. Example: a changeable job in state
     * 30 dated tomorrow becomes pastel orange.
     */
    private fun doColor(root: CardView) {
        var aColor: Int = getaColor(adapter!!.context, R.color.pastel_green)

        when (adapter!!.listType) {
            ListType.Jobs, ListType.JobCard, ListType.JobForPhotos -> {
                val loginUser = User.getInstance()
                if (loginUser.canChange(job)) {
                    val stateID = jobHelper.stateId
                    aColor = when (stateID) {
                        22 -> getaColor(adapter!!.context, R.color.pastel_green)
                        34 -> getaColor(adapter!!.context, R.color.pastel_green)
                        25 -> getaColor(adapter!!.context, R.color.pastel_green)
                        26 -> getaColor(adapter!!.context, R.color.pastel_green)
                        else -> if (job.isPassed)
                            getaColor(adapter!!.context, R.color.pastel_red)
                        else if (job.isToday)
                            getaColor(adapter!!.context, R.color.pastel_blue)
                        else if (job.isTomorrow)
                            getaColor(adapter!!.context, R.color.pastel_orange)
                        else
                            getaColor(adapter!!.context, R.color.pastel_green)
                    }
                } else
                    aColor = getaColor(adapter!!.context, R.color.light_white)
            }

            ListType.JobRequests, ListType.Messages -> aColor = getaColor(adapter!!.context, R.color.light_white)

            else -> {
            }
        }

        root.setCardBackgroundColor(aColor)
    }

    /**
     * Null entries are skipped, since the holder arrays hold nullable views.
     */
    private fun setOnClickListener(listener: View.OnClickListener, vararg theViews: View?) {
        if (theViews.isNotEmpty()) {
            for (aView in theViews) {
                aView?.setOnClickListener(listener)
            }
        }
    }



    /**
     * When the short time string is cut off, it is replaced by the full appointment display
     * string, flattened to one line by turning newlines into spaces.
     */
    fun checkAptTimeVisibility() {
        if (isEllipsized(holder!!.time)) {
            holder!!.time.text = job.getAppointmentDisplayString().replace('\n', ' ')
        }

    }

    private fun setOnLongClickListener(listener: View.OnLongClickListener, vararg theViews: View) {
        if (theViews.isNotEmpty()) {
            for (aView in theViews) {
                aView.setOnLongClickListener(listener)
            }
        }
    }

    /**
     * Defaults are computed only on the first bind (doOnce), so later expand or collapse choices
     * are kept on rebind. Only index 11 is reset on every call.
     */
    private fun setVisibilities() {
        if (doOnce) {
            doOnce = false
            val len = viewsState.size
            // Every section starts Collapsed. The id and claimMid rows are then set Visible and
            // index 9 Gone.
            for (i in 0 until len) viewsState[i] = VisState.Collapsed

            viewsState[0]  = VisState.Visible
            viewsState[12] = VisState.Visible
            viewsState[9]  = VisState.Gone

            when (adapter!!.listType) {
                // For plain job lists the state picks which sections open. For example, state 22
                // opens what matters, special instructions, customer details and excess. A state
                // not listed leaves all of them collapsed.
                ListType.Jobs ->
                    when (jobHelper.stateId) {
                        22 -> {
                            viewsState[1] = VisState.Visible
                            viewsState[2] = VisState.Visible
                            viewsState[3] = VisState.Visible
                            viewsState[5] = VisState.Visible
                        }
                        32, 90, 23 -> {
                            viewsState[1] = VisState.Visible
                            viewsState[2] = VisState.Visible
                            viewsState[3] = VisState.Visible
                        }
                        87, 36, 24 -> viewsState[5] = VisState.Visible
                        37, 106 -> {
                            viewsState[1] = VisState.Visible
                            viewsState[2] = VisState.Visible
                            viewsState[3] = VisState.Visible
                            viewsState[5] = VisState.Visible
                        }
                    }
                ListType.JobCard -> {
                    viewsState[1] = VisState.Visible
                    viewsState[2] = VisState.Visible
                    viewsState[3] = VisState.Visible
                    viewsState[4] = VisState.Visible
                    viewsState[5] = VisState.Visible
                    viewsState[6] = VisState.Visible
                    viewsState[7] = VisState.Visible
                }

                ListType.JobRequests -> {
                    // Requests hide everything, then show only what matters and the index 9 row.
                    for (i in 0 until len) viewsState[i] = VisState.Gone
                    viewsState[1] = VisState.Visible // what matters
                    viewsState[9] = VisState.Visible
                }
                ListType.JobForPhotos -> {
                }
                else -> {
                }
            }
            if (job.skillID != 44) viewsState[10] = VisState.Gone else viewsState[10] = VisState.Visible

            val adapterType = adapter!!.listType
            if (adapterType === ListType.Jobs || adapterType === ListType.JobCard) {
                // The consignment, rework and task sections hide when their text is empty. A null
                // view counts as non-empty, so its state is set to Visible.
                viewsState[4] = if (isEmpty(holder!!.textViews[4])) VisState.Gone else VisState.Visible
                viewsState[6] = if (isEmpty(holder!!.textViews[6])) VisState.Gone else VisState.Visible
                viewsState[7] = if (isEmpty(holder!!.textViews[7])) VisState.Gone else VisState.Visible
            }
            viewsState[8] = VisState.Gone

        }

        // Sum insured is hidden on every bind, including rebinds after it was expanded.
        viewsState[11] = VisState.Gone

        applyVisibilities()
    }

    /**
     * True only for a non-null view with empty text.
     */
    private fun isEmpty(v: AppCompatTextView?) = v != null && v.text.toString().isEmpty()

    /**
     * Pushes viewsState onto the views, writing visibility only when it differs. It walks
     * textViews.size entries, so viewsState must be at least that long. Gone hides the box but
     * leaves the text and toggle as they were.
     */
    private fun applyVisibilities() {
        with(holder!!) {
            val len = textViews.size
            for (i in 0 until len) {
                when (viewsState[i]) {
                    VisState.Visible -> {

                        if (boxes[i] != null && !(boxes[i]?.visibility == View.VISIBLE)) boxes[i]?.visibility = View.VISIBLE
                        if (textViews[i] != null && !(textViews[i]!!.visibility == View.VISIBLE)) textViews[i]?.visibility = View.VISIBLE
                        toggles[i]?.let { it.setText(R.string.minus) }
                    }
                    VisState.Collapsed -> {
                        if (boxes[i] != null && !(boxes[i]?.visibility == View.VISIBLE)) boxes[i]?.visibility = View.VISIBLE
                        if (textViews[i] != null && !(textViews[i]!!.visibility == View.GONE)) textViews[i]?.visibility = View.GONE
                        toggles[i]?.let { it.setText(R.string.plus) }
                    }
                    VisState.Gone ->
                        if (boxes[i] != null && !(boxes[i]?.visibility == View.GONE)) boxes[i]?.visibility = View.GONE

                    else -> {
                    }
                }
            }

            // The master toggle offers show all while any section is collapsed, and hide all
            // otherwise.
            toggles[14]?.let { it.text = getaString(if (showOrHideAll()) R.string.show_all else R.string.hide_all) }

            // The phone follows the customer details section; see showPhone.
            phone.visibility = if (showPhone()) View.VISIBLE else View.GONE
            boxes[9]?.visibility = if (adapter!!.listType === ListType.JobRequests) View.VISIBLE else View.GONE

            // Outside requests, the button shows for a scheduler on state 21 or 256, and for a
            // collector on state 153, 136 or 246. It also shows for team leaders, internal
            // assessors, loss adjusters and QA in-field technicians in any state. Everyone else
            // has it hidden, and requests never show it.
            if (adapter!!.listType !== ListType.JobRequests) {
                btnTakeAction.visibility = View.GONE
                val loginUser = User.getInstance()
                val stateID = jobHelper.stateId
                if (loginUser.isSPScheduler && stateID == 21) {
                    btnTakeAction.visibility = View.VISIBLE
                } else if (loginUser.isSPCollector && showSPCollectorTakeActionByState()) {
                    btnTakeAction.visibility = View.VISIBLE
                } else if (loginUser.isSPTeamLeader || loginUser.isInternalAssessor || loginUser.isLossAdjuster || loginUser.isQAInFieldTechnician) {
                    btnTakeAction.visibility = View.VISIBLE
                } else if (loginUser.isSPScheduler && stateID == 256) {
                    btnTakeAction.visibility = View.VISIBLE
                } else {
                    btnTakeAction.visibility = View.GONE
                }
            } else {
                btnTakeAction.visibility = View.GONE
            }
        }

    }

    private fun showSPCollectorTakeActionByState() = jobHelper.stateId == 153 || jobHelper.stateId == 136 || jobHelper.stateId == 246


    /**
     * Scans indices 0 to 14 for a box that is shown while its text is hidden, which is what
     * Collapsed produces. Returns true at the first one found.
     */
    private fun showOrHideAll() : Boolean {
        with(holder!!) {
            for (i in 0..14) {
                if (boxes[i] != null && boxes[i]?.visibility == View.VISIBLE) {
                    if (textViews[i] != null && textViews[i]!!.visibility == View.GONE) {
                        return true
                    }
                }
            }
            return false
        }
    }


    /**
     * Needs at least one non-blank number and the customer details section (index 3) in the
     * Visible state. Example: an on-site contact with details collapsed keeps the phone hidden.
     */
    private fun showPhone(): Boolean {
        val hasOnSiteNumber = !jobHelper.onSiteContact.isNullOrBlank()
        val hasCustomerNumber = !jobHelper.customerNumber.isNullOrBlank()

        if (!hasCustomerNumber && !hasOnSiteNumber) {
            return false
        }

        return viewsState[3] == VisState.Visible
    }

    /**
     * Set by onLongClick when a reset goes ahead. The next onClick clears it and returns without
     * acting.
     */
    private var cancelClick = false

    /**
     * Dispatches by view id. A row tap runs the adapter's action in messages and photo lists, and
     * toggles the panel in job and request lists. Section containers and texts toggle their
     * section, except that a cut-off text opens its full content in a dialog instead.
     */
    override fun onClick(v: View) {
        // a long click on the action button swallows the click that follows it
        if (cancelClick) {
            cancelClick = false
            return
        }
        when (v.id) {
            R.id.job_item_contracted -> {
                val type = adapter!!.listType
                when (type) {
                    ListType.Messages, ListType.JobForPhotos -> adapter!!.takeActionOnClick.invoke(this)
                    ListType.Jobs, ListType.JobRequests -> toggleExpansion()
                    else -> {
                    }
                }
            }
            // The button label picks the flow. For accept_job with adapter count 1, the action
            // runs at once; with count 2, it runs and the list scrolls to the top. Otherwise the
            // list scrolls to this row, the panel closes on the next animation frame, and the
            // action runs 200 ms later. Any other label runs the action directly.
            R.id.jcei_take_action -> when ((v as Button).text.toString()) {
                getaString(R.string.accept_job) -> when (adapter!!.count) {
                    1 -> adapter!!.takeActionOnClick.invoke(this)
                    2 -> {
                        adapter!!.takeActionOnClick.invoke(this)
                        holder!!.list.smoothScrollToPosition(0)
                    }
                    else -> {
                        holder!!.list.smoothScrollToPosition(myPosition)
                        holder!!.list.postOnAnimation { closeExpander()
                            holder!!.list.postOnAnimationDelayed({ adapter!!.takeActionOnClick.invoke(this) }, 200)
                        }
                    }
                }
                else -> adapter!!.takeActionOnClick.invoke(this)
            }
            R.id.jcei_tasks_container -> toggleTextViewExpansion(holder!!.textViews[7])
            R.id.jcei_consignment_info_container -> toggleTextViewExpansion(holder!!.textViews[4])
            // Repudiation info has no toggle here; a tap opens a dialog only when the text is cut
            // off.
            R.id.jcei_repudation_info -> {
                val repudationInfoText = v as AppCompatTextView
                if (isEllipsized(repudationInfoText)) {
                    popupText(R.string.job_card_repudiation_info, repudationInfoText.text.toString())
                }
            }
            R.id.jcei_what_matters_container -> toggleTextViewExpansion(holder!!.textViews[1])
            R.id.jcei_special_instructions_container -> toggleTextViewExpansion(holder!!.textViews[2])
            R.id.jcei_customer_details_container -> toggleTextViewExpansion(holder!!.textViews[3])
            R.id.jcei_sum_insured_container -> {
                toggleTextViewExpansion(holder!!.textViews[11])
                // Checked after the toggle, so IsExpanding sees the new state. The fetch runs only
                // when the section has just opened with nothing loaded.
                val sumInsured = jobHelper.sumInsuredOrEmpty
                // fetch the job when the sum insured is expanded but not loaded yet
                if (sumInsured.isNullOrEmpty() && IsExpanding(viewsState, 11))
                    CoroutineScope(Dispatchers.Main).launch {requestJob()}
            }
            R.id.jcei_excess_instruction_container -> toggleTextViewExpansion(holder!!.textViews[5])
            R.id.jcei_rework_reason_container -> toggleTextViewExpansion(holder!!.textViews[6])
            R.id.jcei_ia_reason_container -> toggleTextViewExpansion(holder!!.textViews[10])
            R.id.jcei_cd_phone -> {
                // The on-site contact is dialled when present; otherwise the customer number is
                // dialled.
                val onSiteContact = jobHelper.onSiteContact
                if (!onSiteContact.isNullOrBlank())
                    DeviceUtil.openCallIntent(baseActivity, jobHelper.onSiteContact)
                else
                    DeviceUtil.openCallIntent(baseActivity, jobHelper.customerNumber)
            }
            R.id.jcei_special_instructions -> {
                val specialInstructionsText = v as AppCompatTextView
                if (isEllipsized(specialInstructionsText)) {
                    popupText(R.string.special_instructions, specialInstructionsText.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[2])
                }
            }
            R.id.jcei_customer_details -> {
                val customerDetailText = v as AppCompatTextView
                if (isEllipsized(customerDetailText)) {
                    popupText(R.string.customer_details, customerDetailText.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[3])

                }
            }
            R.id.jcei_sum_insured -> {
                val sumInsuredText = v as AppCompatTextView
                if (isEllipsized(sumInsuredText)) {
                    popupText(R.string.sum_insured, sumInsuredText.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[11])
                }
            }
            R.id.jcei_consignment_info -> {
                val consignmentInfoText = v as AppCompatTextView
                if (isEllipsized(consignmentInfoText)) {
                    popupText(R.string.consignment_info, consignmentInfoText.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[4])
                }
            }
            R.id.jcei_excess_instruction -> {
                val excessInstructionText = v as AppCompatTextView
                if (isEllipsized(excessInstructionText)) {
                    popupText(R.string.excess_instructions, excessInstructionText.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[5])
                }

            }
            R.id.jcei_rework_reason -> {
                val reworkText = v as AppCompatTextView
                if (isEllipsized(reworkText)) {
                    popupText(R.string.rework_reason, reworkText.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[6])
                }
            }
            R.id.jcei_what_matters -> {
                val whatMattersText = v as AppCompatTextView
                if  (isEllipsized(whatMattersText)) {
                    popupText(R.string.what_matters_to_this_customer, whatMattersText.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[1])
                }
            }
            R.id.jcei_tasks -> {
                val taskText = v as AppCompatTextView
                if (isEllipsized(taskText)) {
                    popupText(R.string.jobs_on_this_claim, taskText.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[7])
                }
            }
            R.id.jcei_ia_reason -> {
                val iaReason = v as AppCompatTextView
                if (isEllipsized(iaReason)) {
                    popupText(R.string.reason_for_appointment, iaReason.text.toString())
                } else {
                    toggleTextViewExpansion(holder!!.textViews[10])
                }
            }
            // The toggle's own label says which way to go: show_all expands, and anything else
            // collapses.
            R.id.jcei_all_toggle -> toggleAll((v as AppCompatTextView).text.toString() == getaString(R.string.show_all))
            else -> {
            }
        }
    }

    /**
     * Sends a get-job request for this job's id. A successful response is passed, together with
     * this card, to requestJobWork on the IO dispatcher. Error responses and an IOException take
     * no action here.
     */
    private suspend fun requestJob() {
        try {
            POSTGetJobRequest(adapter!!.context, job!!.id).apply{

                setResponseListener {
                    response ->
                    if (response.success)
                        CoroutineScope(DispatchersHelper.IO).launch { requestJobWork(this@JobCard, response) }
                }
                setErrorResponseListener {
                }

            }.send()
        } catch (e: IOException) {
        }
    }


    /**
     * Does nothing when the card has no adapter, since the adapter supplies the dialog's context.
     */
    private fun popupText(title: Int, message: String) {
        if (adapter != null)
            Notify.with(adapter!!.context).dialog().title(title).message(message).show()
    }




    /**
     * Collects the sections the master toggle controls. Job lists take the fixed sections, plus
     * consignment, rework and appointment reason only when they are not Gone, so a section hidden
     * for being empty stays out. Requests use what matters alone. Other types collect nothing,
     * which makes the expand or collapse a no-op.
     */
    private fun toggleAll(showAll: Boolean) {
        val list = ArrayList<AppCompatTextView?>()
        val views: Array<AppCompatTextView?>
        when (adapter!!.listType) {
            ListType.Jobs, ListType.JobCard -> {
                list.add(holder!!.textViews[1]) // what matters
                list.add(holder!!.textViews[2]) // Special instructions
                list.add(holder!!.textViews[3]) // Customer Details
                list.add(holder!!.textViews[5]) // Excess information
                list.add(holder!!.textViews[7]) // Job Tasks
                list.add(holder!!.textViews[11]) // Sum insured
                if (viewsState[4] !== VisState.Gone) // Consignment  Details
                    list.add(holder!!.textViews[4])
                if (viewsState[6] !== VisState.Gone) // Rework Reason
                    list.add(holder!!.textViews[6])
                if (viewsState[10] !== VisState.Gone) // IA reason
                    list.add(holder!!.textViews[10])
            }
            ListType.JobRequests -> list.add(holder!!.textViews[1])

            else -> {
            }
        }
        views = list.toTypedArray()
        if (showAll)
            expandTextView(*views)
        else
            collapseTextView(*views)
    }

    /**
     * Marks the job collapsed even when there is no holder, so the next bind shows it closed. The
     * view itself is collapsed only if it is currently shown.
     */
    fun closeExpander() {
        job.isExpanded = false
        if (holder != null && holder!!.expanderIsInitialized) {
            if (holder!!.expander?.visibility != View.GONE ) {
                collapse(holder!!.expander)
            }
        }
    }

    /**
     * Hides the panel with a delayed transition. On the next animation frame it invalidates the
     * adapter so the list re-measures the row.
     */
    private fun collapse(expansion: View) {
        if (holder != null) {
            if (holder!!.expanderIsInitialized) {
                job.isExpanded = false
                try {
                    // An NPE from starting the transition is swallowed, and the visibility change
                    // below still happens.
                    TransitionManager.beginDelayedTransition(holder!!.list)
                } catch (npe: NullPointerException) {
                }

                expansion.visibility = View.GONE
                holder!!.list.postOnAnimation {
                    adapter!!.notifyDataSetInvalidated()
                }
            }
        }
    }

    /**
     * Before expanding, the adapter's closeAll runs, then this panel opens. An open panel simply
     * collapses.
     */
    private fun toggleExpansion() {
        if (holder != null) {
            if (holder!!.expanderIsInitialized) {
                if (holder!!.expander.visibility == View.GONE) {
                    adapter!!.closeAll()
                    expand(holder!!.expander)
                } else
                    collapse(holder!!.expander)
            }
        }
    }

    /**
     * After the next animation frame, the adapter is invalidated and the list selects this row's
     * position.
     */
    private fun expand(expansion: View) {
        if ( holder != null) {
            job.isExpanded = true
            try {
                TransitionManager.beginDelayedTransition(holder!!.list)
            } catch (npe: NullPointerException) {
            }
            expansion.visibility = View.VISIBLE

            holder!!.list.postOnAnimation {
                adapter!!.notifyDataSetInvalidated()
                holder!!.list.setSelection(myPosition)
            }
        }
    }

    /**
     * Flips between Collapsed and Visible. Any other state, including Gone, leads to a collapse; a
     * view that indexof maps to 0 reads slot 0.
     */
    private fun toggleTextViewExpansion(view: AppCompatTextView?) {
        val i = indexof(view)

        if (viewsState[i] === VisState.Collapsed)
            expandTextView(view)
        else
            collapseTextView(view)
    }

    /**
     * Marks each given section Visible, re-applies every visibility, then invalidates the adapter
     * on the next animation frame. A call with no views does nothing, and a null view maps to
     * index 0.
     */
    private fun expandTextView(vararg views: AppCompatTextView?) {
        if (views.isNotEmpty()) {
            try {
                TransitionManager.beginDelayedTransition(holder!!.list)
            } catch (npe: NullPointerException) {
            }

            for (view in views) {
                viewsState[indexof(view)] = VisState.Visible
            }
            applyVisibilities()
            holder!!.list.postOnAnimation { adapter!!.notifyDataSetInvalidated() }
        }
    }

    /**
     * Mirror of expandTextView that marks the given sections Collapsed.
     */
    private fun collapseTextView(vararg views: AppCompatTextView?) {
        if (views.isNotEmpty()) {
            try {
                TransitionManager.beginDelayedTransition(holder!!.list)
            } catch (npe: NullPointerException) {
            }

            for (view in views) {
                viewsState[indexof(view)] = VisState.Collapsed
            }
            applyVisibilities()
            holder!!.list.postOnAnimation { adapter!!.notifyDataSetInvalidated() }
        }
    }

    /**
     * Maps a section text view to its slot in viewsState and in the holder arrays. A null view or
     * an unlisted id falls back to 0, the job id row.
     */
    private fun indexof(view: AppCompatTextView?) = when (view?.id) {
        R.id.jcei_what_matters -> 1
        R.id.jcei_special_instructions -> 2
        R.id.jcei_customer_details -> 3
        R.id.jcei_sum_insured -> 11
        R.id.jcei_consignment_info -> 4
        R.id.jcei_excess_instruction -> 5
        R.id.jcei_rework_reason -> 6
        R.id.jcei_repudation_info -> 13
        R.id.jcei_tasks -> 7
        R.id.jcei_ia_reason -> 10
        else -> 0 // default
    }

    /**
     * Looks up textViews[expanderView] through indexof and checks whether that slot is Visible, so
     * the passed index matters only through that view's id.
     */
    private fun IsExpanding(viewsState: Array<VisState?>, expanderView: Int) = viewsState[indexof(holder!!.textViews[expanderView])] == VisState.Visible

    /**
     * Set on each getView and read by click handlers and animation callbacks, which assume it is
     * non-null.
     */
    var adapter: JobListAdapter? = null
    private var holder: JobCardViewHolder? = null
    /**
     * Row position from the latest getView, used to scroll to and select this row.
     */
    private var myPosition: Int = 0
    /**
     * Cleared by the first setVisibilities. Each new card instance starts with true.
     */
    private var doOnce = true


    /**
     * Resets the job through BaseFragment.resetJob when allowed. That is always in dev; otherwise
     * only when the user has a location and the job either has no latitude or lies 1 to 1500 m
     * away (800 passes, while 0 or 2000 do not). Returning false leaves the long press unconsumed,
     * so a click follows on release, and cancelClick makes onClick ignore it.
     */
    override fun onLongClick(v: View) : Boolean {
        if (v.id == R.id.jcei_take_action) {
            var isPossible = BaseFragment.isDev()
            if (!isPossible) {
                val loginUser = User.getInstance()
                if (loginUser.getCurrentLocation() != null) {
                    val jobLocation = Location("Job")
                    if (job.latitude == null) {
                        isPossible = true
                    } else {
                        jobLocation.latitude = job.getLatitude().toDouble()
                        jobLocation.longitude = job.getLongitude().toDouble()
                        val distanceToJob = GeoUtil.DistanceInMeters(jobLocation, loginUser.getCurrentLocation())
                        isPossible = distanceToJob in 1..1500 || BaseFragment.isDev()
                    }
                }
            }

            if (isPossible) {
                cancelClick = true
                BaseFragment.resetJob(job.id)
            }
        }

        return false
    }

    /**
     * Swaps the action button for the progress bar, but only if the holder's progress bar was set
     * up. hideActionProgressBar reverses this and always shows the button.
     */
    fun showActionProgressBar() {
        holder!!.apply {
            if (actionProgressbarIsInitialized) {
                btnTakeAction.visibility = View.GONE
                actionProgressbar.visibility = View.VISIBLE
            }
        }

    }

    fun hideActionProgressBar() {
        holder!!.apply {
            if (actionProgressbarIsInitialized) {
                actionProgressbar.visibility = View.GONE
                btnTakeAction.visibility = View.VISIBLE
            }
        }
    }


    companion object {


        /**
         * Shared by every card. Each getView overwrites it, and initExpander reads it within the
         * same call.
         */
        private var count: Int = -1;

        @JvmStatic
        @JvmOverloads
        fun makeList(_jobList: List<Job?>?, jobCards: MutableList<JobCard> = ArrayList()): MutableList<JobCard> {
            reMakeList(_jobList, jobCards)
            return jobCards
        }


        @JvmStatic
        fun reMakeList(_jobList: List<Job?>?, jobCards: MutableList<JobCard>) {
            val jobList = ArrayList<Job?>()

            _jobList?.forEach {if (it != null) jobList.add(it)}

            if (jobCards.isNotEmpty()) {
                var i = 0
                while (i < jobCards.size) {
                    val card = jobCards[i]
                    var found = false
                    for (j in jobList.indices) {
                        val j1 = jobList[j]
                        val id = j1!!.id
                        if (card.job.id == id) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        jobCards.removeAt(i)
                        // Steps back so the element shifted into slot i is checked next.
                        i--
                    }
                    i++
                }
                // If every card was removed, or there are no jobs, this falls through to plain
                // creation, which adds nothing when there are no jobs.
                if (jobCards.size > 0 && jobList.size > 0) {
                    for (j in jobList.indices) {
                        val job = jobList[j]
                        var found = false
                        // In this branch, a duplicate id in the job list updates the card the
                        // first copy matched instead of adding another.
                        for (jobCard in jobCards) {
                            if (job!!.id == jobCard.job.id) {
                                found = true
                                jobCard.job = job
                                break
                            }
                        }
                        if (!found) {
                            jobCards.add(JobCard(job!!))
                        }
                    }
                } else {
                    for (j in jobList.indices)
                        jobCards.add(JobCard(jobList[j]!!))

                }
            } else {
                for (j in jobList.indices)
                    jobCards.add(JobCard(jobList[j]!!))
            }
        }
    }
}
