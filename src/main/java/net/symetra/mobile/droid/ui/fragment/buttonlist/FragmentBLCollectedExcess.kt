/*
 * Presents a yes/no button list asking whether an excess was collected, and routes the flow from
 * the answer. Callers set the excess value and an optional replacement prompt before init reads
 * them to build the screen. When a button is picked, onButtonSelected stores its text in the job
 * information under "excess_collected". It then sends the director to the page matching that text
 * and records the text as a single-button answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLCollectedExcess : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.CheckExcess

    private var listPrompt: String? = null
    private var excess: String? = null

    fun setListPrompt(listPrompt: String?) {
        this.listPrompt = listPrompt
    }

    fun setExcess(excess: String?) {
        this.excess = excess
    }

    override fun init() {
        val listArray = arrayOf(
                ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )

        var prompt = getaString(R.string.excess_collect, excess)

        // A non-empty listPrompt replaces the formatted default, while a null or empty one keeps
        // the excess-based text.
        listPrompt?.let {
            if (it.isNotEmpty()) {
                prompt = it
            }
        }

        setData(prompt, "", listArray, true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        job.helper.suspendUpdateJobInformation(baseActivity, "excess_collected", itemSelected.text, true)

        // Matching uses the localized label text, so a label that matches neither string leads
        // nowhere but is still saved and answered.
        if (itemSelected.text == getaString(R.string.yes)) {
            director?.goTo_ExcessHowMuch()
        }

        if (itemSelected.text == getaString(R.string.no)) {
            director?.goTo_ExcessNotCollected()
        }

        // Set answer to our question - using AnswerType.SingleButton
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
    }

    override fun viewCreated() {
    }

}
