/*
 * Asks whether Home Assist work will be done on the job and records the choice. Yes goes straight
 * to setData. Any other button first shows a confirmation dialog, and only its positive button
 * goes on. setData saves and applies a flow state, uploads the job with a matching description and
 * records the answer, so both outcomes end on the same landing step.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

class FragmentBLHomeAssistDoRepair : FragmentButtonList() {

    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.HomeAssistDoRepair

    override fun init() {
        val items: Array<ButtonListItem> = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )

        val title: String = getaString(R.string.home_assist_do_work_title)
        val message: String = ""

        this.setData(title, message, items, true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Only the yes text is matched exactly, so every other button, here the no button, takes
        // the confirmation path.
        when {
            itemSelected.text == getaString(R.string.yes) -> {
                setData(itemSelected, true)
            }
            else -> {
                // Cancelling clears the shared Transporter.isClicked flag and changes nothing
                // else. Confirming leaves the flag as it is.
                Notify.with(baseActivity).dialog().yesNo()
                    .title(R.string.home_assist_no_work_confirm_title)
                    .message(R.string.home_assist_no_work_confirm_message)
                    .positive({ di, i ->
                        CoroutineScope(DispatchersHelper.main).launch {
                            // The dialog callback is not a suspend function, so the suspending
                            // setData runs in a coroutine on the main dispatcher.
                            setData(itemSelected, false)
                        }
                    }, R.string.yes)
                    .negative(
                        { dialogInterface, i ->
                            Transporter.isClicked = false
                        },
                        R.string.no
                    )
                    .show()
            }
        }
    }

    /**
     * isYes picks both the flow state code and the server description. The recorded answer is the
     * pressed button's text, so a confirmed no records the no label.
     */
    suspend fun setData(itemSelected: ButtonListItem, isYes: Boolean){
        // flow state codes for starting work / not doing work
        job.helper.suspendSetTempStateAndSave(
            baseActivity,
            if (isYes) 24 else 206
        )

        job.helper.applyTempState(baseActivity)
        job.helper.updateJobToServer(
            baseActivity,
            if (isYes) "Home Assist - starting work" else "Home Assist - not doing work"
        )

        FragmentDataUtil.setAnswerLanding(
            baseActivity,
            job,
            EnumTypes.AnswerType.SingleButton,
            StringUtil.toList(itemSelected.text)
        )
    }

    override fun viewCreated() {}
}
