/*
 * Asks whether the assessment can be completed now and either continues into repair-item selection
 * or stops the flow. init creates a green "yes" button and a red "no_evaluating" button.
 * onButtonSelected compares the tapped text against those same two strings. Only "yes" triggers
 * navigation, and it does so before setAnswer records the choice. The other button records its
 * answer through setAnswerLanding alone, with no director call.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLCanCompleteAssessment : FragmentButtonList() {
    override var myPage: FlowPage = FlowPage.CanCompleteAssessment

    override fun viewCreated() {}

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // Text that matches neither string falls through both branches, so nothing is recorded.
        if (itemSelected.text == getaString(R.string.yes)) {
                director?.goTo_SelectItemsToRepair()
                FragmentDataUtil.setAnswer(
                    baseActivity, job,
                    AnswerType.SingleButton, StringUtil.toList(itemSelected.text)
                )
        } else if (itemSelected.text == getaString(R.string.no_evaluating)) {
            // No director navigation happens on this branch; setAnswerLanding is the only step
            // taken.
            FragmentDataUtil.setAnswerLanding(
                baseActivity, job,
                AnswerType.SingleButton, StringUtil.toList(itemSelected.text)
            )
        }
    }

    override fun init() {
        val one = ButtonListItem(getaString(R.string.yes), App.ButtonColor.green)
        val two = ButtonListItem(getaString(R.string.no_evaluating), App.ButtonColor.red)
        val question = getaString(R.string.instruction_can_assess_now)

        setData(question, "", arrayOf(one, two), true)
    }
}
