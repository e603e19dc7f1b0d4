/*
 * Offers one green button per entry in Constants.GLASS_REPAIR_TYPES under the skylights label.
 * When one is tapped, it stores the button text as the job's repair_type, sends the job to the
 * server, saves temp state 24 and opens before-photo capture.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.Activity
import net.symetra.mobile.droid.App.ButtonColor
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil.getJobInformation_AddTags
import net.symetra.mobile.droid.classes.FragmentDataUtil.setAnswer
import net.symetra.mobile.droid.classes.FragmentDataUtil.updateJobInformation_AddTags
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLToBeDoneGlass : FragmentButtonList() {
    override var myPage: FlowPage = FlowPage.ToBeDoneGlass

    override fun init() {
        setData(getaString(R.string.label_skylights),
            "", makeButtonList(Constants.GLASS_REPAIR_TYPES, ButtonColor.green)
            )
    }

    override fun viewCreated() {
        // not needed
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, items: Array<String>, index: Int) {
        getJobInformation_AddTags(baseActivity)
        // No label matching happens here: whatever text the tapped button carries becomes the
        // stored repair type, so renaming an entry in GLASS_REPAIR_TYPES changes the saved value.
        updateJobInformation_AddTags("repair_type",itemSelected.text, true)
        val j = job.helper

        j.suspendUpdateJobInformation(baseActivity, "repair_type", itemSelected.text, true)

        j.updateJobToServer(baseActivity, "Updated job_information - Selected Glass repair type")

        j.suspendSetTempStateAndSave(baseActivity, 24, true)

        director?.goTo_PhotoCapture(
            getaString(R.string.photo_instruction_before_default),
            getaString(R.string.photo_purpose_before_default)
        )
        // The answer is recorded after navigation is requested, and it is called directly rather
        // than posted to the UI thread as in the pipe branch of the geyser screen.
        setAnswer(baseActivity as Activity, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
    }

}
