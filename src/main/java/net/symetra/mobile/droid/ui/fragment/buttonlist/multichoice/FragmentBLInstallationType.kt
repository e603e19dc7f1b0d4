/*
 * Asks the user to confirm the installation type from two white buttons. The selected label is
 * written under installation_type_tl through both FragmentDataUtil and the job helper. The
 * director then opens the existing-dish step, and the answer is stored with setAnswerOnly.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import android.content.Context

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLInstallationType : FragmentButtonList() {
    override var myPage: FlowPage = FlowPage.InstallationType

    public override fun init() {
        val buttons = arrayOf(
            ButtonListItem(getaString(R.string.sud), App.ButtonColor.white),
            ButtonListItem(getaString(R.string.mud), App.ButtonColor.white)
        )
        setData(getaString(R.string.confirm_installation_type), "", buttons)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {

        FragmentDataUtil.getJobInformation_AddTags(baseActivity as Context)

        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags("installation_type_tl", itemSelected.text)
        job.helper.updateInstallationReportInfo(baseActivity as Context, "installation_type_tl", itemSelected.text)
        // Both labels lead to the same step and store the same answer. A label matching neither
        // string skips navigation and the answer, but the report value saved above is kept.
        when (itemSelected.text) {
            getaString(R.string.sud) -> {
                // If director is null, the safe call skips navigation, but the answer below is
                // still stored.
                director?.goTo_ExistingDish()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
            getaString(R.string.mud) -> {
                director?.goTo_ExistingDish()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context, job, AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
        }
    }

    override fun viewCreated() {

    }
}
