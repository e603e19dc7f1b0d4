/*
 * Offers pause reasons as orange buttons, picked by the current job's state id, and then records
 * the chosen reason and moves the job flow on. `init` builds the button set and hands it to the
 * base list with `setData`. `onButtonSelected` maps the tapped text back to a `JobPauseReason` and
 * then takes one of two paths. A cancelled claim goes to cancel confirmation. Any other reason
 * sets a temporary state, saves a pause note and goes to the appointment screen. Every
 * job-information value is written twice, once as a `FragmentDataUtil` tag and once through the
 * job helper.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.content.Context

import net.symetra.mobile.droid.App.ButtonColor
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.AppEnums.JobPauseReason
import net.symetra.mobile.droid.classes.AppEnums.MultichoiceJobPauseReason
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLReasonForPausing : FragmentButtonList() {
    // reason will be prompted and added to job information with key "paused_reason"

    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.ReasonForPausing

    public override fun init() {
        // The `!!` on the next use throws if no current job is returned, so this screen assumes a
        // job is already selected.
        val job = User.getInstance().getCurrentJob(baseActivity as Context)

        val stateId = job!!.helper.stateId

        val reasonList: Array<ButtonListItem>

        // States 23 and 90 get two reasons. States 32, 37 and 106 get the same two with
        // `UnableToContactCustomer` placed first. Any other state gets the full ten-reason list.
        // Array order is the order the buttons appear.
        if (stateId == 23) {
            val pauseReasons = arrayOf(JobPauseReason.ClientReschedule, JobPauseReason.ClientNoExcess)
            reasonList = makeButtonList(pauseReasons, ButtonColor.orange)
        } else if (stateId == 32 || stateId == 37) {
            val pauseReasons = arrayOf(JobPauseReason.UnableToContactCustomer, JobPauseReason.ClientReschedule, JobPauseReason.ClientNoExcess)
            reasonList = makeButtonList(pauseReasons, ButtonColor.orange)
        } else if (stateId == 90) {
            val pauseReasons = arrayOf(JobPauseReason.ClientReschedule, JobPauseReason.ClientNoExcess)
            reasonList = makeButtonList(pauseReasons, ButtonColor.orange)
        } else if (stateId == 106) {
            val pauseReasons = arrayOf(JobPauseReason.UnableToContactCustomer, JobPauseReason.ClientReschedule, JobPauseReason.ClientNoExcess)
            reasonList = makeButtonList(pauseReasons, ButtonColor.orange)
        } else {
            val pauseReasons = arrayOf(JobPauseReason.EmergencyRepairsDone,
                                    JobPauseReason.ClientNoExcess,
                                    JobPauseReason.OrderMaterials,
                                    JobPauseReason.CeilingsDry,
                                    JobPauseReason.WallsDry,
                                    JobPauseReason.RepairTBC,
                                    JobPauseReason.BuildingPaused,
                                    JobPauseReason.ParquetWet,
                                    JobPauseReason.CustomerDelay,
                                    JobPauseReason.Other)
            reasonList = makeButtonList(pauseReasons, ButtonColor.orange)
        }

        // Title and message come from string resources, so the wording changes with locale while
        // the reason buttons keep their enum `reasonText`.
        val title = getaString(R.string.pausejobreason)
        val message = getaString(R.string.specify_reason_for_job_pause)
        this.setData(title, message, reasonList, true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, reasonList: Array<String>, reasonIdx: Int) {
        // Go to the appropriate question based on pause reason

        if (itemSelected.equals("")) {
            alert(getaString(R.string.reason_not_empty))
            return
        }

        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        // Set state_at_pause
        val stateId = job.stateId
        // Only states 23, 32 and 37 record the state at pause, so states 90 and 106 reach the
        // reason handling without it.
        if (stateId == 23 || stateId == 32 || stateId == 37) {
            setStateAtPause(job)
        }

        // The lookup works on the button text, so each reason's `reasonText` must match exactly
        // what `makeButtonList` put on the button.
        when (JobPauseReason.getByReasonText(itemSelected.text)) {
            // Here the reason is stored and the answer recorded, but unlike the other branches no
            // temporary state is set and no note is saved.
            JobPauseReason.ClientCancelledClaim -> {
                addReasonToJobInfo(job, itemSelected.text)
                director?.goTo_CancelJobConfirm()
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            }
            JobPauseReason.ClientNoExcess -> {
                // Example: `ClientNoExcess` sets temp state 161, while `ClientReschedule`,
                // `UnableToContactCustomer` and any other reason, such as `WallsDry` through
                // `else`, set 35.
                job.helper.suspendSetTempStateAndSave(baseActivity, 161, true)
                addReasonAndGoToAppt(job, itemSelected)
            }
            JobPauseReason.ClientReschedule,
            JobPauseReason.UnableToContactCustomer -> {
                job.helper.suspendSetTempStateAndSave(baseActivity, 35, true)
                addReasonAndGoToAppt(job, itemSelected)
            }
            else -> {
                job.helper.suspendSetTempStateAndSave(baseActivity, 35, true)
                addReasonAndGoToAppt(job, itemSelected)
            }
        }
    }

    private suspend fun updateWorkPausedInformation(itemSelected: ButtonListItem) {
        job.helper.suspendSetTempStateAndSave(baseActivity, 35, true)
        addReasonAndGoToAppt(job, itemSelected)
        addRescheduleReasonToJobInfo(job, MultichoiceJobPauseReason.getByReasonText(itemSelected.text).ID, itemSelected.text)
    }

    /**
     * Writes the same `paused_reason` key to the tag store and to the job, passing `true` to both
     * calls.
     */
    private suspend fun addReasonToJobInfo(j: Job, reason: String) {
        FragmentDataUtil.updateJobInformation_AddTags("paused_reason", reason, true)
        j.helper.suspendUpdateJobInformation(baseActivity, "paused_reason", reason, true)
    }

    /**
     * Order of steps: store the reason, save a note titled with the paused prefix and carrying the
     * reason text, navigate, then record the button text as the single-button answer.
     */
    private suspend fun addReasonAndGoToAppt(j: Job, itemSelected: ButtonListItem) {
        addReasonToJobInfo(j, itemSelected.text)
        val note = Note.makeNewNote(j,
                getaString(R.string.job_paused_prefix),
                itemSelected.text,
                "",
                false,
                false)
        NoteHelper.with(baseActivity as Context).saveNote(note)
        director?.goTo_CanSetAppointmentNow()

        FragmentDataUtil.setAnswerOnly(baseActivity, j, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
    }

    /**
     * Copies the live state id into `stateAtPause` and stores it as text, for example state 32 is
     * written as "32", with `false` passed. The job is saved only after both writes.
     */
    private suspend fun setStateAtPause(job: Job) {
        job.stateAtPause = job.helper.stateId
        FragmentDataUtil.updateJobInformation_AddTags("state_at_pause", job.stateAtPause.toString(), false)
        job.helper.suspendUpdateJobInformation(baseActivity, "state_at_pause", job.stateAtPause.toString(), false)
        job.helper.saveJob(baseActivity)
    }

    /**
     * Stores the numeric id and the text side by side under separate `resc_` keys, first as tags
     * and then on the job.
     */
    private suspend fun addRescheduleReasonToJobInfo(j: Job, reasonID: Int, reason: String) {
        FragmentDataUtil.updateJobInformation_AddTags("resc_reason_id", reasonID.toString(), true)
        FragmentDataUtil.updateJobInformation_AddTags("resc_reason", reason, true)

        j.helper.suspendUpdateJobInformation(baseActivity, "resc_reason_id", reasonID.toString(), true)
        j.helper.suspendUpdateJobInformation(baseActivity, "resc_reason", reason, true)
    }

    public override fun viewCreated() {
    }

    companion object {
        /**
         * Turns each reason into a button with its `reasonText` and the given colour, keeping
         * input order. An empty array gives an empty array.
         */
        fun makeButtonList(reasons: Array<JobPauseReason>, color: Int): Array<ButtonListItem> {
            val bl = ArrayList<ButtonListItem>()
            for (reason in reasons) {
                bl.add(ButtonListItem(reason.reasonText, color))
            }
            return bl.toTypedArray()
        }

        /**
         * Works like the overload above, but for `MultichoiceJobPauseReason` values.
         */
        fun makeButtonList(reasons: Array<MultichoiceJobPauseReason>, color: Int): Array<ButtonListItem> {
            val bl = ArrayList<ButtonListItem>()
            for (reason in reasons) {
                bl.add(ButtonListItem(reason.reasonText, color))
            }
            return bl.toTypedArray()
        }
    }
}
