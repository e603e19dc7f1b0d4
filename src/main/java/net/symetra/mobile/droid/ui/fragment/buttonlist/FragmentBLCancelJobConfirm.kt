/*
 * Confirms cancelling the current job. Yes chooses a temp state from the custom
 * CANCEL_BUT_PAY_STATES setting, saves it, writes a paused_reason, pushes the job to the server
 * and opens the report screen with cancel-note text before recording the answer. No undoes a
 * client-cancelled pause reason if one is stored, then clears shared flow data and returns to
 * Transporter.PreviousScreen. The suspend helper calls run in sequence, so each server update
 * follows the local saves before it.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.AppEnums
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLCancelJobConfirm : FragmentButtonList() {

    override var myPage = EnumTypes.FlowPage.CancelJobConfirm
    override fun init() {

        val options = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )

        val question = getaString(R.string.cancel_sure)
        val note = getaString(R.string.this_will_cancel_and_remove)
        setData(question, note, options)
    }
    override fun viewCreated() {

    }


    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list:Array<String>, indexSelected: Int) {

        val jHelper = job.helper
        // Exact, case-sensitive text comparison; an item matching neither label does nothing.
        if(itemSelected.text == getaString(R.string.yes)){

            // jobs in a "cancel but pay" state get a different temp state
            var cancelState = 41

            val cancelButPayStates = CustomSettingsHelper.with(baseActivity).CANCEL_BUT_PAY_STATES

            // If the job's stateId appears in the setting, for example a listed state, the temp
            // state is 80; an empty list or an unlisted state keeps 41.
            if (cancelButPayStates.any{it==jHelper.stateId}){
                cancelState = 80
            }

            jHelper.suspendSetTempStateAndSave(baseActivity, cancelState, isShowPleaseWait = true)
            jHelper.suspendUpdateJobInformation(baseActivity, "paused_reason", "Customer cancelled the job", isShowPleaseWait = true)
            jHelper.updateJobToServer(baseActivity,"Updated job_information - Cancelling Job")

            director?.goTo_WriteReport(getaString(R.string.note_instruction_cancel_job)
                , getaString(R.string.note_prefix_cancel_job)
                , "")

            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
        }else if(itemSelected.text == getaString(R.string.no)){
            // Rolls back only when paused_reason holds exactly the ClientCancelledJob reason text;
            // any other or missing value leaves the job unchanged and skips the server update.
            if(jHelper.jobInformationHasDataValue("paused_reason", AppEnums.JobPauseReason.ClientCancelledJob.reasonText)) {

                // apply removes the key from the same jobInformation object and returns it, and
                // that object is then saved.
                val jobInfo = jHelper.jobInformation.apply { this.remove("paused_reason") }

                jHelper.setJobInformationAndSave(baseActivity,jobInfo, isShowPleaseWait = true,true)
                // Temp state 0 is saved after the job information, undoing the cancel temp state.
                jHelper.suspendSetTempStateAndSave(baseActivity,0, isShowPleaseWait = true)
                jHelper.updateJobToServer(baseActivity,"Updated job_information - Not cancelling job")
            }
            // Clears the shared click flag and fragment data before going back to the screen the
            // job was on.
            Transporter.isClicked = false
            FragmentDataUtil.clear()
            director?.goTo(Transporter.PreviousScreen)
        }
    }
}
