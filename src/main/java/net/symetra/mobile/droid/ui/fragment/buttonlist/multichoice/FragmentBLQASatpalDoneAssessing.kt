/*
 * Asks the assessor whether they are done assessing and records the result as a temp state plus an
 * sp_rework flag, then moves to the job comments page. init builds two blue buttons and hands them
 * to setData; onButtonSelected, a suspend function, reacts to the tap. Each branch writes the flag
 * twice, once through FragmentDataUtil and once through the job's helper.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLQASatpalDoneAssessing: FragmentButtonList() {

    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.QASatpalDoneAssessing

    override fun init() {

        // Buttons are told apart later by comparing their text with these same string resources,
        // so a label change here must match the checks in onButtonSelected.
        val allDone = ButtonListItem(getaString(R.string.all_done),App.ButtonColor.blue)
        val reWork = ButtonListItem(getaString(R.string.request_sp_rework),App.ButtonColor.blue)
        val buttons = arrayOf(allDone,reWork)
        setData(getaString(R.string.are_you_done_assessing),"", buttons, true)

    }

    override fun viewCreated() {

    }
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {

        val helper: JobHelper = job.helper
        // All done maps to temp state 182 with sp_rework "0"; the rework request maps to 184 with
        // sp_rework "1".
        if(itemSelected.text == getaString(R.string.all_done)) {
            helper.suspendSetTempStateAndSave(baseActivity, 182, true)
            FragmentDataUtil.updateJobInformation_AddTags("sp_rework", "0",true)
            job.helper.suspendUpdateJobInformation(baseActivity,"sp_rework","0",true)
        }
        else if(itemSelected.text == getaString(R.string.request_sp_rework)) {
            helper.suspendSetTempStateAndSave(baseActivity,184,true)
            FragmentDataUtil.updateJobInformation_AddTags("sp_rework","1",true)
            job.helper.suspendUpdateJobInformation(baseActivity,"sp_rework","1",true)
        }
        else return

        // Text matching neither label returns early above, so only the two known buttons reach
        // navigation and answer saving; a null director skips navigation but the answer is still
        // saved.
        director?.goTo_QASatpalAllDoneJobComments()
        FragmentDataUtil.setAnswerOnly(baseActivity,job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
        return
    }

}
