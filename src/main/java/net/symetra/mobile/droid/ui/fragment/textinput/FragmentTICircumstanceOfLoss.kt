/*
 * Text-input page asking how the loss came about, as multi-line text. A non-empty answer is stored
 * under circumstance_of_loss both in the tag data and through the job helper, then the
 * description-of-loss page opens and the answer is recorded for this page. Prefill reads the same
 * key and gives an empty string when it is absent.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.text.InputType
import android.view.View
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

/** Asks how the loss came about; next the damage is described. */
class FragmentTICircumstanceOfLoss : FragmentTextInput() {
    override var myPage = EnumTypes.FlowPage.CircumstanceOfLoss

    override fun viewCreated(view: View) {}

    override fun init() {
        val title = getaString(R.string.circumstance_of_loss)
        val msg = getaString(R.string.describe_circumstance_of_loss)
        // Long-message, multi-line text; the same flags go to both initTextInput and setData.
        val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        initTextInput(title, msg, inputType)
        setData(title, msg, inputType)
    }

    override suspend fun onEnteredText(textEntered: String) {
        // Only the empty string is refused, so a single space counts as an answer; on refusal the
        // dialog shows, Transporter.isClicked is reset to false and nothing is saved.
        if (textEntered.isEmpty()) {
            Notify.with(baseActivity).dialog()
                .title(R.string.invalid_input)
                .message(R.string.recommendations_invalid_message)
                .show()
            Transporter.isClicked = false
            return
        }
        FragmentDataUtil.updateJobInformation_AddTags("circumstance_of_loss", textEntered, true)
        // The suspend update returns before navigation starts.
        job.helper.suspendUpdateJobInformation(baseActivity, "circumstance_of_loss", textEntered, true)
        director?.goTo_DescriptionOfLoss()
        // The answer is recorded as a one-element list, after goTo_DescriptionOfLoss has returned.
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper) = jobHelper.jobInformation["circumstance_of_loss"]?.getValueAsString("") ?: ""
}
