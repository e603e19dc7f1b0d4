/*
 * Asks for a BER reading under a two-part prompt and saves it in installation_report_info under
 * signal_11888_ver_high_ber. It then moves on to the QASatpalTwoEightHorizontalHighStrength page,
 * and loadInputFromJobInformation reads the same key back to prefill the field.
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

class FragmentTIQASatpalEightEightVerticalHighBer: FragmentTextInput(){
    override var myPage = EnumTypes.FlowPage.QASatpalEightEightVerticalHighBer
    override fun init() {
        val questionA = getaString(R.string.eight_eight_vertical_high)
        val questionB = getaString(R.string.ber)
        // questionA and questionB are passed as the two prompt parts to both initTextInput and
        // setData.
        initTextInput(questionA, questionB, 0)
        setData(questionA, questionB, 0)
    }

    override fun viewCreated(view: View) {

    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String? {
        // The !! operator throws when the tag lookup returns null, instead of giving an empty
        // prefill.
        return jobHelper.getJobInfoTag("installation_report_info", "signal_11888_ver_high_ber")!!
    }

    override suspend fun onEnteredText(textEntered: String) {
        // The empty-input error uses the invalid_ber message rather than the generic invalid_input
        // text.
        if(textEntered == null || textEntered.length == 0){
            Notify.with(baseActivity).dialog()
                .title(R.string.invalid_input)
                .message(R.string.invalid_ber)
                .show()
            return
        }

        
        // The save order is: FragmentDataUtil tags, then the helper update, then navigation, then
        // recording the answer.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags("signal_11888_ver_high_ber", textEntered)
        job.helper.updateInstallationReportInfo(baseActivity, "signal_11888_ver_high_ber", textEntered)
        director?.goTo_QASatpalTwoEightHorizontalHighStrength()
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))

    }
}
