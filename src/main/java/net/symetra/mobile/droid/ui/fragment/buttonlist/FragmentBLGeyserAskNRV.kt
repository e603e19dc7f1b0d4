/*
 * Asks the did_use_nrv question with yes/no buttons. Either button takes the same path: its label
 * text is written under the used_nrv key, through FragmentDataUtil and through the job helper.
 * Temp state 26 is then saved, after-work photo capture opens, and the answer is recorded.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLGeyserAskNRV : FragmentButtonList() {

    override var myPage = EnumTypes.FlowPage.AskNRV

    override fun viewCreated() {

    }

    override fun init() {

        // The label strings built here are the values saved in onButtonSelected, so the stored
        // used_nrv value is the resource text, not a flag.
        val buttons = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )
        setData(getaString(R.string.did_use_nrv), "", buttons, true)

    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {



        // Runs before the used_nrv tag update on the next line, and before the helper writes to
        // the job.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)

        FragmentDataUtil.updateJobInformation_AddTags("used_nrv", itemSelected.text, false)

        val dataHelper = job.helper

        dataHelper.suspendUpdateJobInformation(baseActivity, "used_nrv", itemSelected.text, false)
        // Temp state 26 is saved only after used_nrv has been written through the helper.
        dataHelper.suspendSetTempStateAndSave(baseActivity, 26, true)

        // If director is null, no navigation happens, but the answer is still recorded below.
        director?.goTo_PhotoCapture(
            getaString(R.string.photo_instruction_after_work),
            getaString(R.string.photo_purpose_after_default),
            getaString(R.string.note_instruction_default),
            getaString(R.string.note_prefix_default),
            getaString(R.string.note_suffix_default))

        // The answer is recorded after navigation is requested. It is built from the label text by
        // StringUtil.toList.
        FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
    }
}
