/*
 * Asks whether a pipe was concealed; either option saves its label text under the job-information
 * key "was_pipe_consealed", moves to the next screen and records the answer, so the two buttons
 * differ only in the stored text.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLCheckPipesLeaks : FragmentButtonList() {

    override var myPage = EnumTypes.FlowPage.CheckPipesLeaks
    override fun init() {

        val options = arrayOf(
            ButtonListItem(getaString(R.string.concealed), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.unconcealed), App.ButtonColor.green)
        )

        val question = getaString(R.string.was_pipe_concealed)
        setData(question, "", options)
    }
    override fun viewCreated() {

    }
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list:Array<String>, indexSelected: Int) {

        // The stored value is the displayed, localized label, so it varies with the app language.
        job.helper.suspendUpdateJobInformation(baseActivity, "was_pipe_consealed", itemSelected.text, true)
        director?.goTo_IsAnotherSPNeeded()
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))

    }
}
