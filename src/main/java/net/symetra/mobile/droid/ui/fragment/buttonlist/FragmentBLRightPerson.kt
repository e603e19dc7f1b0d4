/*
 * Asks whether the job was handled by the right person, offering Yes, Partial and No. Partial and
 * No set a temporary job state code, mark the job's isPartial value, send the flow to adding jobs
 * and record the answer. Yes asks KDirector.rightPersonDirect, and its result decides which
 * recording call stores the answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLRightPerson : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.RightPerson

    override fun init() {
        val yesNoPartial = arrayOf<ButtonListItem>(
                ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.partial), App.ButtonColor.orange),
                ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )

        // The subtitle includes the current job's skill name, read through a nullable currentJob.
        setData(getaString(R.string.right_person_question), getaString(R.string.here_for, User.getInstance().currentJob?.skillName), yesNoPartial, true)
    }

    protected override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // This branch covers Partial and No, while Yes falls to the else below.
        if (!itemSelected.equals(getaString(R.string.yes))) {
            val part = itemSelected.equals(
                    getaString(
                            R.string.partial
                    )
            )

            // temporary job state codes
            val newStatus: Int = if (part) {
                // Traced: Partial with a quote needed gives 85, Partial without gives 24, and No
                // gives 33.
                if (job.needsToQuote()) {
                    85
                } else {
                    24
                }
            } else {
                33
            }
            job.helper.suspendSetTempStateAndSave(baseActivity, newStatus, true)
            // isPartial is 1 for Partial and 2 for No, and it is set after the state save above.
            job.isPartial = if (part) 1 else 2
            director?.goTo_AddJobs()
            FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
            )
        } else {
            // The returned flag picks the recording call: true uses setAnswerOnly and false uses
            // setAnswer.
            val isThisTheRightPerson = KDirector.rightPersonDirect(baseActivity, job.helper)
            if (isThisTheRightPerson) {
                FragmentDataUtil.setAnswerOnly(
                        baseActivity,
                        job,
                        EnumTypes.AnswerType.SingleButton,
                        StringUtil.toList(itemSelected.text)
                )
            } else {
                FragmentDataUtil.setAnswer(
                        baseActivity,
                        job,
                        EnumTypes.AnswerType.SingleButton,
                        StringUtil.toList(itemSelected.text)
                )
            }
        }
    }

    /**
     * Nothing extra runs after the view is created, because this fragment does its setup in init.
     */
    override fun viewCreated() {

    }

}
