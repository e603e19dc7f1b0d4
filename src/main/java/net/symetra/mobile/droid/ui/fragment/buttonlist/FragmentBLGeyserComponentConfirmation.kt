/*
 * Asks whether the customer pays for a geyser component, with yes/no buttons, and branches on the
 * selection. Each branch saves a temp state and writes customer_paying_component as "0" or "1". It
 * then sends the job to the server with a message naming the choice, opens before-component photo
 * capture and records the answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLGeyserComponentConfirmation : FragmentButtonList() {

    override var myPage = EnumTypes.FlowPage.GeyserComponentConfirmation

    override fun viewCreated() {

    }

    override fun init() {

        val buttons = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )

        setData(getaString(R.string.customer_paying_component_title), "", buttons, true)

    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {


        if (!itemSelected.equals(getaString(R.string.yes))) {

            // Refusal branch: temp state 34 and value "0".
            val dataHelper = job.helper

            dataHelper.suspendSetTempStateAndSave(baseActivity, 34, true)
            dataHelper.suspendUpdateJobInformation(baseActivity, "customer_paying_component", "0")
            // The server send comes after the state save and the local update, and its message
            // names the refusal.
            dataHelper.updateJobToServer(baseActivity, "Sending Job_Information, customer refused to pay for geyser component repair/replacement")

            // Four texts are passed here, including a note instruction and a not-replaced purpose.
            // The agree branch passes only two.
            director?.goTo_PhotoCapture(
                getaString(R.string.photo_instruction_before_component),
                getaString(R.string.photo_purpose_before_default),
                getaString(R.string.note_instruction_before_component),
                getaString(R.string.photo_purpose_before_component_not_replaced))

            FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))

            // Returns right after recording the answer. The else branch needs no return because
            // nothing follows the if/else.
            return

        } else {

            // Agree branch: temp state 24, value "1" and an agreement message, in the same order
            // as the refusal branch.
            val dataHelper = job.helper

            dataHelper.suspendSetTempStateAndSave(baseActivity, 24, true)
            dataHelper.suspendUpdateJobInformation(baseActivity, "customer_paying_component", "1")
            dataHelper.updateJobToServer(baseActivity, "Sending Job_Information, customer agreed to pay for geyser component repair/replacement")

            // Only the instruction and purpose are passed. The remaining photo texts come from
            // goTo_PhotoCapture's defaults or from an overload.
            director?.goTo_PhotoCapture(
                getaString(R.string.photo_instruction_before_component),
                getaString(R.string.photo_purpose_before_component))

            // Both branches record the answer last, after navigation is requested, from the
            // selected label text.
            FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))

        }

    }
}
