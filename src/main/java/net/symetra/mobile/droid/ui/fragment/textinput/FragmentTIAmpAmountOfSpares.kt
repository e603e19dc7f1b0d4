/*
 * Text-input step asking for the total amount of spares, with numeric and decimal input. A valid
 * entry is saved as the amp_amount_of_spares job tag, persisted through the job helper and
 * recorded as a single-text answer, and the flow moves to the customer-pay-difference screen.
 * Empty or non-numeric input only shows a toast.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.content.Context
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

class FragmentTIAmpAmountOfSpares : FragmentTextInput() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.AmpAmountOfSpares

    override fun init() {
        val title = getaString(R.string.total_amount_of_spares)

        initTextInput(title, inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

        setData(
            title = title,
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        )
    }

    override suspend fun onEnteredText(textEntered: String) {

        // Both checks must pass, and failing either keeps the user on this screen.
        if (textEntered.isEmpty() || !StringUtil.isNumber(textEntered)){
            Notify.with(baseActivity as Context).toast().text("Please enter a valid amount").show()
        } else {
            FragmentDataUtil.updateJobInformation_AddTags("amp_amount_of_spares", textEntered, true)

            job.helper.suspendUpdateJobInformation(
                baseActivity as Context,
                "amp_amount_of_spares",
                textEntered,
                true
            )
            // Navigation is requested before setAnswerOnly records the answer.
            director?.goTo_AmpCustomerPayDifference()

            FragmentDataUtil.setAnswerOnly(baseActivity as Context, job, EnumTypes.AnswerType.SingleText,
                StringUtil.toList(textEntered)
            )
        }
    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
        // The stored value is prefilled only while Transporter marks this page as current.
        // Otherwise the field starts empty, as it also does when the tag is absent.
        return if (Transporter.CurrentScreen == EnumTypes.FlowPage.AmpAmountOfSpares) {
            jobHelper.jobInformation["amp_amount_of_spares"]?.getValueAsString("") ?: ""
        } else ""
    }

    override fun viewCreated(view: View) {

    }
}
