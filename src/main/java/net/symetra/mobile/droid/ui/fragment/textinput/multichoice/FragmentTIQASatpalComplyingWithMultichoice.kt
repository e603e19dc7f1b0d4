/*
 * Records why an installation complies, as a single text answer, and moves the flow on to the
 * general comments page. The text is stored in installation_report_info under
 * installation_complies_reason, which loadInputFromJobInformation reads back to prefill the field.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import android.view.View

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIQASatpalComplyingWithMultichoice: FragmentTextInput(){
    override var myPage = EnumTypes.FlowPage.QASatpalComplyingWithMultichoice
    override fun init() {
        val question = getaString(R.string.installation_complying_with_multichoice)
        initTextInput(question, null, 0)
        setData(question, null, 0)
    }

    override fun viewCreated(view: View) {

    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String? {
        // The !! operator throws a NullPointerException when getJobInfoTag returns null, so a
        // missing tag does not give an empty prefill.
        return jobHelper.getJobInfoTag("installation_report_info", "installation_complies_reason")!!
    }

    override suspend fun onEnteredText(textEntered: String) {
        // Empty input only shows an error dialog: nothing is saved and the page does not change.
        if(textEntered == null || textEntered.length == 0){
            Notify.with(baseActivity).dialog()
                .title(R.string.invalid_input)
                .message(R.string.invalid_input)
                .show()
            return
        }


        // The tags are written through FragmentDataUtil before the helper update. Navigation
        // happens before setAnswerOnly records the answer.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags("installation_complies_reason", textEntered)
        job.helper.updateInstallationReportInfo(baseActivity, "installation_complies_reason", textEntered)
        director?.goTo_QASatpalGeneralComments()
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))

    }
}
