/*
 * Shows a list of repudiation reasons for the current job. When one is tapped, it stores the
 * chosen text and its position as job tags, moves the flow to the next repudiation page and
 * records the answer. init fills the base list once, and onButtonSelected runs the save, navigate
 * and record steps in that order.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLRepudiate : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.Repudiation

    override fun init() {
        // The array order sets each reason's stored id, so reordering or inserting items changes
        // which id each reason gets.
        val rep = arrayOf<ButtonListItem>(
                ButtonListItem(
                        getaString(R.string.repudiate_lack_of_maintenance),
                        App.ButtonColor.red
                ),
                ButtonListItem(
                        getaString(R.string.repudiate_pre_existing_damage),
                        App.ButtonColor.red
                ),
                ButtonListItem(
                        getaString(R.string.repudiate_wear_and_tear),
                        App.ButtonColor.red
                ),
                ButtonListItem(
                        getaString(R.string.repudiate_no_insured_event),
                        App.ButtonColor.red
                ),
                ButtonListItem(
                        getaString(R.string.repudiate_other),
                        App.ButtonColor.red
                )
        )
        // The subtitle is left empty, and all five buttons share the red colour.
        setData(getaString(R.string.repudiate_title), "", rep, true)
    }

    protected override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_AddTags("repudiation_reason", itemSelected.text, true)
        // Ids are one-based: wear and tear at index 2 is stored as "3".
        FragmentDataUtil.updateJobInformation_AddTags("repudiation_reason_id", (index + 1).toString(), true)
        val helper: JobHelper = job.helper
        // The same two keys are written again through the job helper, so the keys here must match
        // the FragmentDataUtil calls above.
        helper.suspendUpdateJobInformation(
                baseActivity,
                "repudiation_reason",
                itemSelected.text,
                true
        )
        helper.suspendUpdateJobInformation(
                baseActivity,
                "repudiation_reason_id",
                (index + 1).toString(),
                true
        )
        // An item equal to the Other label leads to goTo_RepudiationOther, and every other reason
        // leads to goTo_RepudiationWriteDiagnosis.
        if (itemSelected.equals(getaString(R.string.repudiate_other))) {
            director?.goTo_RepudiationOther()
        } else {
            director?.goTo_RepudiationWriteDiagnosis()
        }
        // If director is null, no page change happens, yet the answer is still recorded here.
        FragmentDataUtil.setAnswerOnly(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                StringUtil.toList(itemSelected.text)
        )
    }

    override fun viewCreated() {

    }

}
