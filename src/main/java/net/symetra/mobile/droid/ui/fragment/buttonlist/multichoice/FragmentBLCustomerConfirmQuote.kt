/*
 * Shows a two-button page where the customer confirms or declines a quote, and routes the job by
 * the chosen label. init builds both buttons and passes them to setData from the base button list,
 * which then calls onButtonSelected with the tapped item. Confirming records the before-photo
 * type, opens the before-photo capture and stores the answer. Declining saves a new state id,
 * sends the job to the server and returns to the landing page.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import android.content.Context

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLCustomerConfirmQuote : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage =
        EnumTypes.FlowPage.CustomerQuoteConfirmation
    override fun viewCreated() {}

    override fun init() {
        val items = arrayOf(
            ButtonListItem(
                getaString(R.string.customer_quote_confirm),
                App.ButtonColor.green
            ),
            ButtonListItem(
                getaString(R.string.customer_quote_decline),
                App.ButtonColor.orange
            )
        )
        setData(
            getaString(R.string.customer_quote_confirm_title),
            "",
            items, true
        )
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // Matching is by displayed text, so each branch compares against the same string resources
        // used to build the buttons in init; text that matches neither does nothing.
        when (itemSelected.text) {
            getString(R.string.customer_quote_confirm) -> {
                // Awaited before navigation, so "photo_type" is already set to "before" when the
                // capture flow is opened.
                job.helper.suspendUpdateJobInformation(baseActivity as Context ,
                    "photo_type", "before", false)
                KDirector.goTo_PhotoCaptureTLMultichoiceBeforePhotos(
                    baseActivity as Context ,
                    job.helper,
                    getaString(R.string.customer_quote_confirm)
                )
                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context ,
                    job,
                    EnumTypes.AnswerType.MultiButton,
                    StringUtil.toList(itemSelected.text)
                )
                return
            }
            getString(R.string.customer_quote_decline) -> {
                // State id 278 is saved first, then the job is sent with a descriptive note; the
                // landing page opens only after both suspend calls return.
                job.helper.suspendSetStateId(requireContext(), 278)
                job.helper.updateJobToServer(
                    requireContext(), "Update state - Customer Declined Quote notification")
                director?.goTo_Landing()
                return
            }
        }
    }
}
