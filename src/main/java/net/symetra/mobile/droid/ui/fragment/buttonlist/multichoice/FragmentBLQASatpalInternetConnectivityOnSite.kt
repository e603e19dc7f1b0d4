/*
 * Asks whether there is internet connectivity on site, offering red No and green Yes buttons. The
 * tapped label is saved under internet_connectivity in both the fragment's tag data and the job's
 * installation report info. The flow then goes to the TI connectivity page, and the label is
 * stored as the MultiButton answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLQASatpalInternetConnectivityOnSite: FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.QASatpalInternetConnectivityOnSite

    override fun init() {
        val no = ButtonListItem(getaString(R.string.no),App.ButtonColor.red)
        val yes = ButtonListItem(getaString(R.string.yes),App.ButtonColor.green)
        setData(getaString(R.string.internet_connectivity_on_site),"", arrayOf(no,yes),true)

    }

    override fun viewCreated() {

    }

    /**
     * No branch checks which button was pressed; the raw localized text of the tapped button is
     * the saved value.
     */
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {

        val name = itemSelected.text
        val oldModel = FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags("internet_connectivity",itemSelected.text)
        job.helper.updateInstallationReportInfo(baseActivity,"internet_connectivity",itemSelected.text)
        // Navigation comes before saving the answer, and a null director skips only the
        // navigation.
        director?.goTo_QASatpalTIInternetConnectivityOnSite()

        FragmentDataUtil.setAnswerOnly(baseActivity,job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))

    }




}
