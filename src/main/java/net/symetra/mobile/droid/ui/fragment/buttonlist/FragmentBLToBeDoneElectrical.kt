/*
 * Shows a fixed list of electrical repair options and, when one is tapped, records the repair type
 * on the job, saves a temporary state and then opens photo capture with instructions for that
 * branch. init builds the green buttons and the prompt, and onButtonSelected picks one of three
 * branches from the tapped text.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.Activity
import android.content.Context

import net.symetra.mobile.droid.App.ButtonColor
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLToBeDoneElectrical : FragmentButtonList() {

    override var myPage: FlowPage = FlowPage.ToBeDoneElectrical

    override fun viewCreated() {

    }

    override fun init()
    {
        // Every option uses the same colour, so the branch taken depends only on the label text.
        val components:Array<ButtonListItem> = arrayOf(
            ButtonListItem(getaString(R.string.circuit_breaker), ButtonColor.green),
            ButtonListItem(getaString(R.string.isolator_switch), ButtonColor.green),
            ButtonListItem(getaString(R.string.earth_leakage), ButtonColor.green),
            ButtonListItem(getaString(R.string.damaged_wiring), ButtonColor.green),
            ButtonListItem(getaString(R.string.geyser_element), ButtonColor.green),
            ButtonListItem(getaString(R.string.thermostat), ButtonColor.green),
            ButtonListItem(getaString(R.string.relocate_geyser), ButtonColor.green),
            ButtonListItem(getaString(R.string.other), ButtonColor.green))

        val prompt = getaString(R.string.what_needs_repair)


        setData(prompt, "", components, true)

    }
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list:Array<String>, index:Int) {

        // This runs before any tag or job-information update in every branch.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity as Context)
        val helper = job.helper

        // The test compares translated display text, so it follows whatever the relocate_geyser
        // string resolves to. It is checked before the list lookup, so this label takes the
        // relocation path even if list also contains it.
        if (itemSelected.text == getaString(R.string.relocate_geyser)) {
            FragmentDataUtil.updateJobInformation_AddTags("repair_type", "relocate geyser", true)
            helper.suspendUpdateJobInformation(baseActivity as Context, "repair_type", "relocate geyser", true)
            helper.updateJobToServer(baseActivity as Context, "Updated  job_information - Added repair type - relocate geyser")

            // All three branches save the same temporary state value, 24, after updating job
            // information and before navigating.
            helper.suspendSetTempStateAndSave(baseActivity as Context, 24, true)

            director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_before_relocation), "Relocation " + itemSelected.text)
            // The answer is stored after navigation is requested, wrapping the tapped text as a
            // SingleButton answer.
            FragmentDataUtil.setAnswer(baseActivity as Activity , job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            // Returning here stops the component and other branches from also running.
            return
        }

        // A tapped text found in list is treated as a replaced component and gets two tags. The
        // second tag stores the displayed text itself.
        if (list.isInList(itemSelected.text)) {

            FragmentDataUtil.updateJobInformation_AddTags("repair_type", "component", true)
            FragmentDataUtil.updateJobInformation_AddTags("components",itemSelected.text, true)

            helper.suspendUpdateJobInformation(baseActivity as Context, "repair_type", "component", true)
            helper.suspendUpdateJobInformation(baseActivity as Context, "components",itemSelected.text, true)
            helper.updateJobToServer(baseActivity as Context, "Updated  job_information - Added repair type - replacing components")

            helper.suspendSetTempStateAndSave(baseActivity as Context, 24, true)

            director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_before_component), "Component " + itemSelected.text)
            FragmentDataUtil.setAnswer(baseActivity as Activity , job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))

        }
        else {
            // Unlike the two branches above, this path sends no updateJobToServer call.
            FragmentDataUtil.updateJobInformation_AddTags("repair_type", "electrical_other", true)

            helper.suspendUpdateJobInformation(baseActivity as Context, "repair_type", "electrical_other", true)
            helper.suspendSetTempStateAndSave(baseActivity as Context, 24, true)

            director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_situation), "Start " + itemSelected.text)
            FragmentDataUtil.setAnswer(baseActivity as Activity , job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
        }

    }

    /**
     * This scans the whole array. return@forEach only ends the current lambda call, but found
     * stays true once set. An empty array gives false.
     */
    private fun Array<String>.isInList(lookFor:String):Boolean {
        var found = false
        this.forEach {
            if (it == lookFor) {
                found = true
                return@forEach
            }
        }

        return found
    }

}
