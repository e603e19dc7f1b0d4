/*
 * Asks whether the required stock is on hand and routes on the answer. "Yes" moves the job to
 * state 23, uploads it, opens the en-route screen and records the answer. Any other button records
 * the answer through setAnswerLanding and stops.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLDoHaveStock : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.DoHaveStock


    override fun init() {
        // The title is a fixed literal and the subtitle is empty.
        val title = "Do you have the required stock?"
        val subTitle = ""

        val data = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )

        setData(title, subTitle, data, true)
    }

    override fun viewCreated() {

    }


    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        answerListRaw: Array<String>,
        continueType: Int
    ) {

        // Compares against the localized "yes" text; any other button goes to the else branch.
        if (itemSelected.text == getaString(R.string.yes)) {
            val jh = job.helper

            // The state is set before the upload below, so the upload carries state 23.
            jh.suspendSetStateId(baseActivity!!, 23)
        } else {
            FragmentDataUtil.setAnswerLanding(baseActivity!!, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            // Returning here skips the upload and the navigation below.
            return
        }

        val helper = job.helper


        helper.updateJobToServer(baseActivity!!, "Updated state - TL has the required stock")
        // Navigates to en route first, then records the answer.
        director?.goTo_EnRoute()
        FragmentDataUtil.setAnswerOnly(
            baseActivity!!,
            job,
            EnumTypes.AnswerType.SingleButton,
            StringUtil.toList(itemSelected.text)
        )
    }

}
