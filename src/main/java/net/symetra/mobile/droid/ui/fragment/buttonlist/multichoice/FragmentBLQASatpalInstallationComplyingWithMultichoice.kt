/*
 * Asks whether the installation complies, offering red No and green Yes buttons. On a tap, the
 * chosen label is written under installation_complies to both the fragment's tag data and the
 * job's installation report info. Then the flow moves to the next compliance page and the answer
 * is recorded.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLQASatpalInstallationComplyingWithMultichoice: FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.QASatpalInstallationComplyingWithMultichoice
    override fun init() {
        val no = ButtonListItem(getaString(R.string.no),App.ButtonColor.red)
        val yes = ButtonListItem(getaString(R.string.yes),App.ButtonColor.green)
        setData(getaString(R.string.installation_complying_with_multichoice),"", arrayOf(no,yes),true)
    }

    override fun viewCreated() {

    }

    /**
     * The stored value is the button's localized text, not a fixed code, so the saved value
     * depends on what R.string.no or R.string.yes resolves to.
     */
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        val name = itemSelected.text
        val oldModel = FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags("installation_complies",itemSelected.text)
        job.helper.updateInstallationReportInfo(baseActivity,"installation_complies",itemSelected.text)
        director?.goTo_QASatpalComplyingWithMultichoice()

        // Runs after the goTo call: when director is null there is no navigation, but the answer
        // is still saved as a one-item MultiButton list.
        FragmentDataUtil.setAnswerOnly(baseActivity,job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))


    }
}
