/*
 * Asks whether the customer's excess can be collected, showing an amount derived from the current
 * job's assessed_cost together with that amount raised by 30%. init computes and formats both
 * figures for the subtitle and sets Yes/No buttons, and onButtonSelected then routes by the tapped
 * text. Yes either moves the job to state 24 and sends it to the server, or, when the job still
 * needs a quote, saves temporary state 85 and goes to the circumstance-of-loss screen. No goes to
 * the no-excess screen.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import java.util.Locale

class FragmentBLExcessOver : FragmentButtonList() {
    /**
     * Get/Set the page location for this fragment
     */
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.ExcessOver

    override fun viewCreated() {
    }

    /**
     * Handles populating the list view items
     */
    override fun init() {
        // Throws if there is no current job. A missing (falling back to "") or non-numeric
        // assessed_cost counts as zero.
        val assessedCost = (User.getInstance().getCurrentJob(baseActivity)!!.helper.jobInformation["assessed_cost"]?.getValueAsString("") ?: "").toDoubleOrNull() ?: 0.0
        // Dividing by 10 and multiplying by 10 on a Double leaves the value as it was, so this is
        // 10% of the cost: an assessed_cost of 1500 gives 150.0.
        val excessAmount = (assessedCost * 0.1) / 10 * 10
        val excessAmountString = String.format(Locale.getDefault(), "%.2f", excessAmount)
        // The second figure is 1.3 times the first, so 150.0 becomes "195.00"; both use the
        // default locale, so the decimal separator can be a comma.
        val excessAmountDiscAmountString = String.format(Locale.getDefault(),"%.2f", (excessAmount * 1.3))

        val arrayListButtonListItems = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )
        setData(
            getaString(R.string.can_collect_excess),
            getaString(R.string.excess_over, excessAmountString, excessAmountDiscAmountString),
            arrayListButtonListItems,
            true
        )
    }

    /**
     * Method called when item is selected
     * @param itemSelected Item that was chosen
     * @param list All buttons displayed
     * @param index Index of item chosen
     */
    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        when {
            itemSelected.equals(getaString(R.string.yes)) -> {
                // The direct path records the answer with setAnswerLanding, while the quote path
                // and the No path use setAnswerOnly.
                if (!job.needsToQuote()) {
                    job.helper.suspendSetStateId(baseActivity, 24)
                    job.helper.updateJobToServer(baseActivity, "Updated state - Customer agreed to excess amount")

                    FragmentDataUtil.setAnswerLanding(baseActivity, job,
                    EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                } else {
                    job.helper.suspendSetTempStateAndSave(baseActivity, 85, true)
                    director?.goTo_CircumstanceOfLoss()

                    FragmentDataUtil.setAnswerOnly(baseActivity, job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text))
                }
            }
            itemSelected.equals(getaString(R.string.no)) -> {
                director?.goTo_NoExcessContinue()
                FragmentDataUtil.setAnswerOnly(baseActivity, job,
                EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            }
        }
    }
}
