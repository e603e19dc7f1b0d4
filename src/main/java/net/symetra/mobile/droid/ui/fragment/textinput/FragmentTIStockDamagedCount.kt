/*
 * Asks how many stock items were damaged and, only when the job has exactly one voucher, checks
 * the entered count against that voucher's available quantity. A valid count is subtracted from
 * the voucher's stock. The voucher is then saved, the temporary state is applied, the delivery
 * reminder is cancelled, the job is sent to the server and the count is recorded as a single-text
 * answer. Invalid counts show a dialog and reset Transporter.isClicked so the user can submit
 * again.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.view.View

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.ScheduleReminderUtil

class FragmentTIStockDamagedCount : FragmentTextInput() {

    override var myPage = EnumTypes.FlowPage.StockDamagedCount

    override fun init() {
        val text = BaseFragment.getaString(R.string.how_many_stock_items_damaged)
        initTextInput(text)
        setData(text)
    }

    override suspend fun onEnteredText(textEntered: String) {

        val vouchers = job.helper.vouchers
        // With zero vouchers or more than one, the entry is ignored silently. No dialog is shown
        // and Transporter.isClicked is left as it was.
        if (vouchers.size != 1) {
            return
        }

        val totalAvailable = vouchers[0].quantity_available
        // Blank or non-numeric input becomes 0, so it fails the zero check below instead of
        // throwing.
        val damaged = textEntered.trim().toIntOrNull() ?: 0

        // A count equal to the stock is accepted: 5 available and 5 damaged leaves 0.
        if (damaged > totalAvailable) {
            Notify.with(BaseFragment.baseActivity)
                .dialog()
                .title(R.string.invalid_input)
                .message(BaseFragment.getaString(R.string.damaged_stock_exceeds_total_stock_available, totalAvailable))
                .show()
            Transporter.isClicked = false
            return
        }

        if (damaged <= 0) {
            Notify.with(BaseFragment.baseActivity)
                .dialog()
                .title(R.string.invalid_input)
                .message(BaseFragment.getaString(R.string.damaged_stock_can_not_be_zero))
                .show()
            Transporter.isClicked = false
            return
        }

        // the damaged items are taken off the stock of the single voucher
        val remaining = totalAvailable - damaged
        // Both quantities get the same remainder, so with 8 available and 3 damaged each becomes
        // 5.
        vouchers[0].apply {
            quantity_available = remaining
            quantity_received = remaining
        }

        job.helper.suspendUpdateSingleVoucher(vouchers[0])

        job.helper.applyTempState(BaseFragment.baseActivity)

        ScheduleReminderUtil.cancelDeliveryReminder(BaseFragment.baseActivity, job)

        // send this update to server
        job.helper.updateJobToServer(BaseFragment.baseActivity, "Stock not in good condition")

        // The recorded answer is the damaged count, so "3" in the example above.
        FragmentDataUtil.setAnswerLanding(
            BaseFragment.baseActivity,
            job,
            EnumTypes.AnswerType.SingleText,
            StringUtil.toList(damaged.toString())
        )
    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
        // The field always starts empty; no earlier answer is shown.
        return ""
    }

    override fun viewCreated(view: View) {
    }
}
