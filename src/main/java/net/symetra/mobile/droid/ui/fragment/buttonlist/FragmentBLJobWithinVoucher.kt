/*
 * Asks whether the job can be done within the voucher price, offering yes or a no-extra-cost
 * option, and records the choice as a single-button answer. Yes hands routing to KDirector.direct
 * with the job's helper, and its Boolean result picks between setAnswerOnly and setAnswer. The
 * other option sends the director to the extra-cost step.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLJobWithinVoucher : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.JobWithinVoucher

    override fun init() {
        setData(
            getaString(R.string.can_complete_within_voucher_price),
            getaString(R.string.extra_cost_quote_separate),
            arrayOf(
                ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.no_extra_cost), App.ButtonColor.orange)
            ),
            true
        )
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Matching is on label text, and there is no else branch, so an item matching neither
        // resource triggers no navigation and stores no answer.
        when (itemSelected?.text) {
            getaString(R.string.yes) -> {
                val b = KDirector.direct(baseActivity, job.helper)
                if (b)
                    FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected?.text))
                else
                    FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected?.text))
            }
            getaString(R.string.no_extra_cost) -> {
                // Navigation is requested before the answer is saved, the same order as the yes
                // branch's direct call.
                director?.goTo_ExtraCost()
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected?.text))
            }
        }
    }

    override fun viewCreated() {}
}
