/*
 * Shows a single Continue button for the customer quote step. Tapping it opens an alert dialog
 * with a pricing reminder, and only the dialog's positive button moves on to the quote
 * confirmation page and stores the answer. init supplies the button to setData, and the base class
 * calls onButtonSelected.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import android.content.Context

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

class FragmentBLCustomerQuote : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage =
        EnumTypes.FlowPage.CustomerQuote
    override fun viewCreated() {}

    override fun init() {
        val items = arrayOf(
            ButtonListItem(
                getaString(R.string._continue),
                App.ButtonColor.green
            )
        )
        setData(
            getaString(R.string.customer_quote_title),
            "",
            items, true
        )
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // Any item other than Continue is ignored.
        if (itemSelected.text != getString(R.string._continue)) {
            return
        }

        Notify.with(baseActivity as Context).dialog().alert()
            .title(R.string.customer_quote_title)
            .setIcon(R.drawable.ic_information)
            .message("Please use Multichoice recommended pricing.")
            .positive({ dialog, which ->
                director?.goTo_CustomerQuoteConfirmation()
                // This runs inside the positive-button callback after navigation is requested, so
                // no answer is recorded until that button is pressed; it is stored as a
                // SingleButton answer.
                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }).show()
    }
}
