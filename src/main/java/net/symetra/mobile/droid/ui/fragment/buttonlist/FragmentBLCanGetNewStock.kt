/*
 * Asks whether new stock can be obtained and branches into either photo validation or cancellation
 * handling. A "yes" tap stores one temp state value and navigates to photo capture. Any other tap
 * stores a different temp state value and shows an alert. Only the alert's positive button runs
 * doNoOptionAction, which works on a single voucher. That voucher is either zeroed and pushed to
 * the server, or the user is sent on to a damaged-count page.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.content.DialogInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.ScheduleReminderUtil

class FragmentBLCanGetNewStock : FragmentButtonList() {
    override var myPage: FlowPage = FlowPage.CanGetNewStock

    override fun viewCreated() {}

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // Any text other than the localized "yes" is treated as "no".
        if (itemSelected.text == getaString(R.string.yes)) {
            doYesOption(itemSelected, list, index)
        } else {
            doNoOption(itemSelected, list, index)
        }
    }

    private suspend fun doYesOption(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // The temp state is saved before navigation and before the answer is recorded, so it
        // already exists when the photo step starts.
        job.helper.suspendSetTempStateAndSave(
            baseActivity, 137, true
        )
        director?.goTo_PhotoCapture(
            getaString(R.string.condition_of_stock_photo_title),
            getaString(R.string.photo_purpose_stock_validation)
        )
        FragmentDataUtil.setAnswer(
            baseActivity, job, AnswerType.SingleButton,
            StringUtil.toList(itemSelected.text)
        )
    }

    private suspend fun doNoOption(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // This save happens before the alert appears, so the state stays set whether or not the
        // positive button is pressed.
        job.helper.suspendSetTempStateAndSave(
            baseActivity, 140, true
        )
        Notify.with(baseActivity).dialog().alert().message(R.string.builders_stock_damaged_cancel_appointment_message).positive { dialog: DialogInterface, which: Int ->
            doNoOptionAction(
                itemSelected,
                list,
                index
            )
        }.show()
    }

    /**
     * This runs from the dialog callback, which is not a suspending context, so it starts its own
     * coroutine on the main dispatcher to call the suspending helpers.
     */
    private fun doNoOptionAction(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {

        CoroutineScope(DispatchersHelper.main).launch {

            // only a single voucher is handled; with at most one item available its quantities are cleared
            val vouchers = job.helper.vouchers

            // With zero vouchers or more than one, the coroutine ends here, and nothing is
            // navigated or recorded.
            if (vouchers.size != 1) return@launch

            // Example: a quantity_available of 1 zeroes both counts and ends the job flow. A value
            // of 3, or any negative value, goes to the damaged-count page instead.
            if (vouchers[0].quantity_available == 0 || vouchers[0].quantity_available == 1) {
                vouchers[0].quantity_available = 0
                vouchers[0].quantity_received = 0

                // The voucher update is awaited before the temp state is applied and before the
                // job is sent to the server with its reason text.
                job.helper.suspendUpdateSingleVoucher(vouchers[0])

                job.helper.applyTempState(baseActivity)

                ScheduleReminderUtil.cancelDeliveryReminder(baseActivity, job)

                job.helper.updateJobToServer(baseActivity, "Stock not in good condition")

                FragmentDataUtil.setAnswerLanding(
                    baseActivity, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            } else {
                // On this path the voucher is left unchanged, and the answer is stored with
                // setAnswerOnly after navigation.
                director?.goTo_StockDamagedCount()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }

        }



    }

    override fun init() {
        val one = ButtonListItem(getaString(R.string.yes), App.ButtonColor.green)
        val two = ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        val question = getaString(R.string.can_get_new_stock)

        setData(question, "", arrayOf(one, two), true)
    }

}
