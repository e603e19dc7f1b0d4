/*
 * Asks whether the work can continue, with a green yes button and a red no button. A yes asks the
 * director for the next page and then records the answer with setAnswerOnly. A no opens a yes/no
 * dialog whose positive button runs a main-thread coroutine. That coroutine saves temp state 204,
 * applies it, sends the job to the server and records the answer with setAnswerLanding.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

/**
 * "Yes" goes on to AmpNeedCollectStock; "no" ends the job (state 204) once the user confirms.
 */
class FragmentBLAmpCanContinueWithWork : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.AmpCanContinueWithWork

    override fun init() {
        val data = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )
        setData(getaString(R.string.can_continue_with_work), "", data, true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // The buttons are told apart by their localized labels, so the strings used in init and
        // here must match.
        if (itemSelected.text == getaString(R.string.yes)) {
            director?.goTo_AmpNeedCollectStock()
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
        } else if (itemSelected.text == getaString(R.string.no)) {
            // Nothing is saved until the user confirms in this dialog.
            val dialog = Notify.with(baseActivity)
                .dialog().yesNo().title(R.string.can_continue_with_work).message(R.string.generic_end_job_message)
            // The helper calls run in this order: the state is saved and applied before the update
            // is sent and before the answer lands. The scope is created per tap and is not tied to
            // the fragment's lifecycle.
            dialog.positive({ _, _ ->
                CoroutineScope(Dispatchers.Main).launch {
                    job.helper.suspendSetTempStateAndSave(baseActivity, 204, true)
                    job.helper.applyTempState(baseActivity)
                    job.helper.updateJobToServer(baseActivity, "Update job_information - SP cannot continue with the work")
                    FragmentDataUtil.setAnswerLanding(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
                }
            })
            // Cancelling only clears Transporter.isClicked and leaves the job as it was.
            dialog.negative({ _, _ -> Transporter.isClicked = false })
            dialog.show()
        }
    }
}
