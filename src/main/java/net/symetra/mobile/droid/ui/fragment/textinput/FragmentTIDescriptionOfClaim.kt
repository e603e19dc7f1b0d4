/*
 * Text-input page asking for a description of the claim as multi-line text. A non-empty answer is
 * saved under description_of_claim in the tag data and through the job helper, the recommendations
 * page opens, and the answer is recorded for this page. Prefill reads the same key, falling back
 * to an empty string.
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

/** Asks for a description of the claim; next come the recommendations. */
class FragmentTIDescriptionOfClaim : FragmentTextInput() {
    override var myPage = EnumTypes.FlowPage.DescriptionOfClaim

    override fun viewCreated(view: View) {}

    override fun init() {
        val title = getaString(R.string.description_of_claim)
        val msg = getaString(R.string.describe_the_claim)
        // The same multi-line long-message flags are passed to initTextInput and setData.
        val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        initTextInput(title, msg, inputType)
        setData(title, msg, inputType)
    }

    override suspend fun onEnteredText(textEntered: String) {
        // A blank-looking answer such as one space passes this check; only the empty string shows
        // the dialog, resets Transporter.isClicked and stops.
        if (textEntered.isEmpty()) {
            Notify.with(baseActivity).dialog()
                .title(R.string.invalid_input)
                .message(R.string.recommendations_invalid_message)
                .show()
            Transporter.isClicked = false
            return
        }
        FragmentDataUtil.updateJobInformation_AddTags("description_of_claim", textEntered, true)
        // This suspend call completes before goTo_Recommendations runs.
        job.helper.suspendUpdateJobInformation(baseActivity, "description_of_claim", textEntered, true)
        director?.goTo_Recommendations()
        // Recording the answer comes after navigation; StringUtil.toList wraps the text for the
        // SingleText answer type.
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper) = jobHelper.jobInformation["description_of_claim"]?.getValueAsString("") ?: ""
}
