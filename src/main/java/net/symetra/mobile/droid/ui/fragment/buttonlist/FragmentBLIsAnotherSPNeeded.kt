/*
 * Asks the is-another-SP-needed question with yes and no buttons and routes by the answer. Yes
 * sends the director to the notify-and-add-jobs page. No asks the director to finalize the job,
 * and the result picks how the answer is recorded.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLIsAnotherSPNeeded:FragmentButtonList() {

    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.IsAnotherSPNeeded

    override fun init() {
        val items: Array<ButtonListItem> = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.orange)
        )
        val title: String = getaString(R.string.is_another_sp_needed)
        val message: String = ""

        setData(title, message, items, true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        when {
            itemSelected.text == getaString(R.string.yes) -> {
                director?.goTo_NotifyAndAddJobs()
                // If director is null, the navigation is skipped but the answer is still recorded.
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))

            }
            itemSelected.text == getaString(R.string.no) ->
                when {
                    (director?.goTo_FinalizeJob())!! -> {
                        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                    }
                    else -> FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                }
        }
    }

    override fun viewCreated() {}
}
