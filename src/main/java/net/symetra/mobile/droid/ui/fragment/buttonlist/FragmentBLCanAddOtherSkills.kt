/*
 * Shows a yes/no question asking whether more jobs can be added, then routes the flow based on the
 * tapped button. init builds the two buttons and hands them to setData. onButtonSelected matches
 * the tapped text against the same localized strings and records the answer only after the
 * director has been asked to move on. On "no", the flag returned by goTo_FinalizeJob picks which
 * of two FragmentDataUtil recording calls stores the answer.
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

class FragmentBLCanAddOtherSkills : FragmentButtonList() {
    override var myPage: FlowPage = FlowPage.CanAddOtherSkill

    override fun viewCreated() {}

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // Buttons are identified by their displayed text, so this works only while init and this
        // check use the same string resources; any other text is ignored.
        if (itemSelected.text == getaString(R.string.yes)) {
            director?.goTo_AddJobs()
            FragmentDataUtil.setAnswerOnly(
                baseActivity, job, AnswerType.SingleButton,
                StringUtil.toList(itemSelected.text)
            )
        } else if (itemSelected.text == getaString(R.string.no)) {
            // The returned flag decides the recording call below: true stores the answer with
            // setAnswerOnly, false stores it with setAnswer.
            val isTempController: Boolean? = director?.goTo_FinalizeJob()
            if (isTempController!!) {
                FragmentDataUtil.setAnswerOnly(
                    baseActivity, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            } else {
                FragmentDataUtil.setAnswer(
                    baseActivity, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
        }
    }

    override fun init() {
        val one = ButtonListItem(getaString(R.string.yes), App.ButtonColor.green)
        val two = ButtonListItem(getaString(R.string.no), App.ButtonColor.orange)
        val question = "Can you add any other jobs?"

        setData(question, "", arrayOf(one, two), true)
    }

}
