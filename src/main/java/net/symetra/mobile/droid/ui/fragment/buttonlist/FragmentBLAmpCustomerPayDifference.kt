/*
 * Shows the customer_pay_difference question and routes the job based on the reply. init gives the
 * base FragmentButtonList the question text, a green yes button and a red no_work_pay button, and
 * onButtonSelected tells the two apart by their text. Yes moves the director on and stores the
 * answer. no_work_pay opens a confirmation dialog, and only a positive reply there changes the job
 * state, sends the job to the server and records the answer.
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
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

class FragmentBLAmpCustomerPayDifference : FragmentButtonList() {
    override fun init() {
        val opts = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no_work_pay), App.ButtonColor.red))
        val htmlText = getaString(R.string.customer_pay_difference)
        setData(htmlText, "",opts, true)
    }

    protected override var myPage: FlowPage = FlowPage.AmpCustomerPayDifference

    override fun viewCreated() {
    }
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, selected: Array<String>, selectedPosition: Int) {
    // The button text is compared with freshly loaded resources, so the ids here must match those
    // used in init.
    if (itemSelected.text == getaString(R.string.yes)) {
        director?.goTo_AmpCanContinueWithWork()

        FragmentDataUtil.setAnswerOnly(
            baseActivity, job,
            EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
  }
        else if (itemSelected.text == getaString(R.string.no_work_pay)) {
        val dialog = Notify.with(baseActivity).dialog().yesNo()
            .title(R.string.customer_pay_difference)
            .message(R.string.generic_end_job_message)
        // The dialog callback is not a suspend function, so it launches a main-thread coroutine
        // that runs the suspend helpers in order: save, apply, send, then record.
        dialog.positive { _, _ ->
                CoroutineScope(Dispatchers.Main).launch {
                    // Set job state 204, apply it and push the job to the server
                    job.helper.suspendSetTempStateAndSave(
                        baseActivity,
                        204,
                        true
                    )
                    job.helper.applyTempState(baseActivity)
                    job.helper.updateJobToServer(baseActivity, "Update job_information - Customer wants cash payout")

                    FragmentDataUtil.setAnswerLanding(
                        baseActivity, job,
                        EnumTypes.AnswerType.MultiButton,
                        StringUtil.toList(itemSelected.text)
                    )
                }
          }
        // Declining only clears Transporter.isClicked and leaves the job and its answers
        // untouched.
        dialog.negative { _, _ ->
                Transporter.isClicked = false
            }
        dialog.show()       }
    }

}
