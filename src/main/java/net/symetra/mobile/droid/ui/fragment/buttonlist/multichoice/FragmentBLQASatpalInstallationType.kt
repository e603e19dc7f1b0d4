/*
 * Asks for the installation type using two white buttons, labelled with R.string.sud and
 * R.string.mud. The chosen label is written under installation_type_qa to the fragment's tag data
 * and to the job's installation report info. The flow then goes on to the internet connectivity
 * page and records the answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLQASatpalInstallationType: FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.QASatpalInstallationType

    override fun init() {
        val sud = ButtonListItem(getaString(R.string.sud),App.ButtonColor.white)
        val mud = ButtonListItem(getaString(R.string.mud),App.ButtonColor.white)
        setData(getaString(R.string.installation_type),"", arrayOf(sud,mud),true)

    }

    override fun viewCreated() {  }

    /**
     * Any tapped button is accepted without checking its text, so a new button added in init would
     * be saved under installation_type_qa as well.
     */
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {

        val oldModel = FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags("installation_type_qa",itemSelected.text)
        job.helper.updateInstallationReportInfo(baseActivity,"installation_type_qa",itemSelected.text)
        director?.goTo_QASatpalInternetConnectivityOnSite()

        // The answer is wrapped with StringUtil.toList into a single-entry list, which is the
        // shape setAnswerOnly takes for a MultiButton answer.
        FragmentDataUtil.setAnswerOnly(baseActivity,job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))

    }

}
