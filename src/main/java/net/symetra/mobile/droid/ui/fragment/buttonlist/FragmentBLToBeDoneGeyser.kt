/*
 * Shows three green repair choices under the to-be-done heading and, on a tap, records the choice
 * in the job and moves the flow on. Geyser and pipe choices write a repair_type tag, push the job
 * to the server and save temp state 24 before navigating. The component choice instead branches on
 * doNewGeyserComponentFlow. Each handled choice ends by recording the button text as a
 * SingleButton answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.Activity
import net.symetra.mobile.droid.App.ButtonColor
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil.getJobInformation_AddTags
import net.symetra.mobile.droid.classes.FragmentDataUtil.setAnswer
import net.symetra.mobile.droid.classes.FragmentDataUtil.setAnswerOnly
import net.symetra.mobile.droid.classes.FragmentDataUtil.updateJobInformation_AddTags
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLToBeDoneGeyser : FragmentButtonList() {
    override var myPage: FlowPage = FlowPage.ToBeDoneGeyser

    override fun init() {
        // Selection is matched later by label text, not by index, so these strings must stay in
        // step with the checks in onButtonSelected.
        val buttonList = arrayOf(
            ButtonListItem(getaString(R.string.replace_geyser), ButtonColor.green),
            ButtonListItem(getaString(R.string.replace_component), ButtonColor.green),
            ButtonListItem(getaString(R.string.replace_pipe), ButtonColor.green),
        )
        setData(getaString(R.string.to_be_done), "", buttonList, true)
    }

    override fun viewCreated() {
        // not needed
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, items: Array<String>, index: Int) {
        // This runs before any branch, so it happens even when the tapped text matches none of the
        // three labels; in that case nothing else follows.
        getJobInformation_AddTags(baseActivity)
        val j = job.helper
        if (itemSelected.equals(getaString(R.string.replace_geyser))) {
            // The repair type is written twice, through the FragmentDataUtil tag helper and
            // through the job helper's suspend update, and then sent to the server.
            updateJobInformation_AddTags("repair_type", "geyser", true)

            j.suspendUpdateJobInformation(baseActivity, "repair_type", "geyser", true)

            j.updateJobToServer(baseActivity, "Updated  job_information - Added repair type - replacing geyser")
            j.suspendSetTempStateAndSave(baseActivity, 24, true)
            director?.goTo_GeyserSerialOld()
            // This branch records the answer with setAnswerOnly, while the other two use
            // setAnswer.
            setAnswerOnly(baseActivity,job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            return
        }
        if (itemSelected.equals(getaString(R.string.replace_component))) {
            // When the helper allows the new component flow, a selected_repair_type_component
            // value of "1" is stored and the policy warning comes first. Otherwise the flow goes
            // straight to component selection and no job information is written.
            if (job.helper.doNewGeyserComponentFlow(baseActivity)) {
                updateJobInformation_AddTags("selected_repair_type_component", "1", false)
                j.suspendUpdateJobInformation(baseActivity, "selected_repair_type_component", "1")
                director?.goTo_GeyserComponentPolicyWarning()
                setAnswer(baseActivity as Activity, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                return
            }
            director?.goTo_GeyserComponentSelection()
            setAnswer(baseActivity as Activity, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            return
        }
        if (itemSelected.equals(getaString(R.string.replace_pipe))) {
            updateJobInformation_AddTags("repair_type", "pipes", true)

            j.suspendUpdateJobInformation(baseActivity, "repair_type", "pipes", true)

            j.updateJobToServer(baseActivity, "Updated  job_information - Added repair type - replacing pipe's")
            j.suspendSetTempStateAndSave(baseActivity, 24, true)
            // Pipes skip the serial step and go straight to before photos.
            director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_before_default), getaString(R.string.photo_purpose_before_default))
            // Only this branch posts setAnswer to the UI thread.
            baseActivity.runOnUiThread {
                setAnswer(baseActivity as Activity, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            }
        }
    }
}
