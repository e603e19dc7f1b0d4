/*
 * Lets the user pick a device type, then hands off to the next page through the director and saves
 * the choice. init reloads the current job from the User singleton and picks one of two four-item
 * green lists by the job's skill id. onButtonSelected does the same thing for every item, storing
 * whichever label was tapped.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import android.app.Activity

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLDeviceTypesList : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage =
        EnumTypes.FlowPage.DeviceTypes
    override fun viewCreated() {}

    override fun init() {
        // Falls back to a new Job when there is no current job, so job is never null here; the
        // fallback's skillID then chooses the list.
        job = User.getInstance().currentJob ?: Job()

        // The range is inclusive: skill ids 99, 100 and 101 get the first list, while any other
        // value, e.g. 98 or 102, gets the second. Labels are fixed literals rather than string
        // resources.
        val items = if (job.skillID in 99..101) {
            arrayOf(
                ButtonListItem("Explora Ultra", App.ButtonColor.green),
                ButtonListItem("Explora 3B", App.ButtonColor.green),
                ButtonListItem("HD Decoder", App.ButtonColor.green),
                ButtonListItem("DSTV Streamer", App.ButtonColor.green)
            )
        } else {
            arrayOf(
                ButtonListItem("Explora Ultra", App.ButtonColor.green),
                ButtonListItem("Explora", App.ButtonColor.green),
                ButtonListItem("Explora 3", App.ButtonColor.green),
                ButtonListItem("Standard HD", App.ButtonColor.green)
            )
        }

        setData(
            getaString(R.string.customer_schedules_own_device_types),
            "",
            items,
            true
        )
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        // Navigation is requested before the answer is saved. The answer goes through setAnswer
        // with an Activity, not setAnswerOnly, and carries the raw button label.
        director?.goTo_CustomerSchedulesOwnDecoderSerial()
            FragmentDataUtil.setAnswer(
                baseActivity as Activity,
                job,
                EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text)
            )

    }
}
