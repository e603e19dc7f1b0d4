/*
 * Asks whether stock has to be collected before the work goes on, and acts on the reply.
 * Continuing saves a temporary job state, opens photo capture with the default before-photo
 * instruction and purpose, and stores the answer with setAnswer. Coming back saves a different
 * state, applies it, sends the job to the server, moves to the collecting-spares screen and stores
 * the answer with setAnswerOnly.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLAmpNeedCollectStock : FragmentButtonList() {
    override fun init() {
        val opts = arrayOf(
            ButtonListItem(getaString(R.string.no_continue), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.yes_come_back), App.ButtonColor.orange))


        val htmlText = getaString(R.string.need_to_collect_stock)
        // The continue choice comes first in green, and the return choice comes second in orange.
        setData(htmlText, "",opts, true)
    }

    protected override var myPage: FlowPage = FlowPage.AmpNeedCollectStock

    override fun viewCreated() {
    }
    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem, selected: Array<String>, selectedPosition: Int
    ) {
        if(itemSelected.text==getaString(R.string.no_continue)){
            // Job state 24, then go on to the "before" photo
            job.helper.suspendSetTempStateAndSave(baseActivity, 24, true)
            director?.goTo_PhotoCapture(
                getaString(R.string.photo_instruction_before_default),
                getaString(R.string.photo_purpose_before_default)
            )
            FragmentDataUtil.setAnswer(baseActivity, job,
                EnumTypes.AnswerType.MultiButton,
                StringUtil.toList(itemSelected.text))
            return;
        }
        else if(itemSelected.text==getaString(R.string.yes_come_back)){
            // Job state 189, applied and pushed to the server
            job.helper.suspendSetTempStateAndSave(baseActivity, 189, true)
            // In this branch the saved temporary state is applied and sent before the director
            // moves on, while the continue branch only saves it.
            job.helper.applyTempState(baseActivity)
            job.helper.updateJobToServer(baseActivity, "collecting spares");
            director?.goTo_AmpCollectingSpares()
            FragmentDataUtil.setAnswerOnly(baseActivity, job,
                EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
        }

     }

}
