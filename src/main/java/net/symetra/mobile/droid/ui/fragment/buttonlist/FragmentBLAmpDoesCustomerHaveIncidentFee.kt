/*
 * Asks whether the customer has an incident fee, with 100 inserted into the question, and branches
 * on the answer. Yes continues to the amount-exceed question, and no goes to the screen asking
 * whether the work will be done anyway. Each branch then stores the pressed button's text as a
 * MultiButton answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLAmpDoesCustomerHaveIncidentFee : FragmentButtonList() {
    override fun init() {
        val opts = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red))

        // The second argument fills a format placeholder in the does_customer_have_incident_fee
        // resource.
        val htmlText = getaString(R.string.does_customer_have_incident_fee,"100")
        setData(htmlText, "",opts, true)
    }

    protected override var myPage: FlowPage = FlowPage.AmpDoesCustomerHaveIncidentFee

    override fun viewCreated() {
    }
    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        selected: Array<String>,
        selectedPosition: Int
    ) {
        // Buttons are told apart by comparing their text with freshly loaded resources, so a press
        // whose text matches neither string does nothing.
        if(itemSelected.text==getaString(R.string.yes)){
            director?.goTo_AmpDoesAmountExceed()
            FragmentDataUtil.setAnswerOnly(
                baseActivity, job,
                EnumTypes.AnswerType.MultiButton,
                StringUtil.toList(itemSelected.text))
            }
        else if(itemSelected.text==getaString(R.string.no)){
            director?.goTo_AmpWillingToDoTheWorkAnyway()
            FragmentDataUtil.setAnswerOnly(
                baseActivity, job,
                EnumTypes.AnswerType.MultiButton,
                StringUtil.toList(itemSelected.text))
            }
        }
}
