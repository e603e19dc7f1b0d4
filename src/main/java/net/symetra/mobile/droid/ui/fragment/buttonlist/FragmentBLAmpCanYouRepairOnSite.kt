/*
 * Asks whether the repair can be done on site and offers a green Yes and a red No button. Yes
 * moves the flow on through the director and then records the answer. No opens a confirmation
 * dialog first, and the job changes only if the user confirms. On confirm, a coroutine saves temp
 * state 204, applies it, sends the job to the server and records the answer with setAnswerLanding,
 * in that order. Declining the dialog only clears Transporter.isClicked.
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

class FragmentBLAmpCanYouRepairOnSite : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.AmpCanYouRepairOnSite

    override fun init() {
        val data: Array<ButtonListItem> = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )
        val q: String = getaString(R.string.can_you_repair_on_site)
        setData(q, "", data, true)
    }

    override fun viewCreated() {
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // The branch is chosen by comparing the button text with the localized string resources,
        // so the labels built in init must use these same strings; a text that matches neither
        // does nothing.
        if (itemSelected.text == getaString(R.string.yes)) {
            // Yes, I can repair on site - go to AmpDoesCustomerHaveIncidentFee
            director?.goTo_AmpDoesCustomerHaveIncidentFee()
            // The answer is recorded after the director call, so the next page has already been
            // requested when it is stored.
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
        } else if (itemSelected.text == getaString(R.string.no)) {
            // No, I can't repair on site - End job
            val dialog = Notify.with(baseActivity)
                .dialog().yesNo().title(R.string.can_you_repair_on_site).message(R.string.generic_end_job_message)
            // The dialog callback is not a suspend function, so the suspending job updates run in
            // a new Main-dispatcher coroutine, one step after another.
            dialog.positive({ di, i ->
                CoroutineScope(Dispatchers.Main).launch {
                    // Update job state to 204
                    job.helper.suspendSetTempStateAndSave(baseActivity, 204, true)
                    job.helper.applyTempState(baseActivity)
                    job.helper.updateJobToServer(baseActivity, "Update job_information - SP cannot repair on site")
                    FragmentDataUtil.setAnswerLanding(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
                }
            })
            // Only the negative path resets Transporter.isClicked; the positive path leaves it as
            // it is.
            dialog.negative({ di, i -> Transporter.isClicked = false })
            dialog.show()
        }
    }
}
