/*
 * Shows a yes/no question on whether the claim is valid and routes the flow by the button chosen:
 * yes sends the director to the add-other-skill step, and no sends it to repudiation. The chosen
 * label is then saved as a single-button answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLIsThisValidClaim : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.IsThisValidClaim

    override fun init() {
        setData(
            getaString(R.string.valid_claim),
            "",
            arrayOf(
                ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
            ),
            true
        )
    }

    public override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Buttons are told apart by their displayed text, matched against the same string
        // resources used in init. A label that matches neither navigates nowhere but is still
        // recorded below.
        if (itemSelected?.text == getaString(R.string.yes))
            director?.goTo_CanAddOtherSkill()
        else if (itemSelected?.text == getaString(R.string.no))
            director?.goTo_Repudiation()
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected?.text))
    }

    override fun viewCreated() {}
}
