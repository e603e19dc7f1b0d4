/*
 * Collects a free-text reason in a multi-line text input, saves it to the current job's
 * information under "recommendations", then picks the next step from the job's skill ID. Skills 44
 * and 14 submit the job to the server, and 44 first sets a return state. Skill 45 goes straight to
 * the BOQ complete screen. Other jobs launch the bill-of-quantity activity when the job helper
 * asks for it or tempState is 293, and a registered result listener handles what comes back. The
 * textEntered field carries the accepted text to the later steps that record it as the answer.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.content.Intent
import android.text.InputType
import android.view.View

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.activity.BillOfQuantityActivity
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIReasonForRepudiation : FragmentTextInput() {

    override var myPage = EnumTypes.FlowPage.Recommendations
    /**
     * Stays "" until onEnteredText accepts non-blank input; updateJob's success callback and
     * goToBOQCompleteScreen read this field rather than any parameter.
     */
    private var textEntered = ""

    override fun init(){
        // Falls back to a new Job when there is no current job, so later calls on job never see
        // null.
        job = User.getInstance().currentJob ?: Job()
        val title = getaString(R.string.reason_for_repudiation)
        super.initTextInput(title, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        super.setData(title, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }


    override suspend fun onEnteredText(textEntered: String) {
        Transporter.isClicked = true
        // Blank or whitespace-only text shows a dialog, clears Transporter.isClicked and returns
        // before anything is stored or navigated.
        if(textEntered.isNullOrBlank()){
            Notify.with(baseActivity).dialog()
                .title(R.string.invalid_input)
                .message(R.string.recommendations_invalid_message)
                    .show()
            Transporter.isClicked = false
            return
        }

        // Must be set before routing, because the answer-recording steps read the field, possibly
        // later from an async callback.
        this.textEntered = textEntered

        // Both writes use the "recommendations" key, which loadInputFromJobInformation reads back
        // to prefill the input.
        FragmentDataUtil.updateJobInformation_AddTags("recommendations", textEntered, true)
        job.helper.suspendUpdateJobInformation(baseActivity, "recommendations", textEntered, true)

        // Skill IDs are checked before the BOQ condition, so skill 45 skips the BOQ activity even
        // when shouldDoBOQ() would be true.
        if(job.skillID == 44){
            job.helper.suspendSetReturnToStateOrDefault(baseActivity, 89)
            updateJob(job, true)
        } else if(job.skillID == 14){
            updateJob(job, true)
        } else if(job.skillID == 45){
            goToBOQCompleteScreen()
        } else if(job.helper.shouldDoBOQ() || job.tempState == 293){
            // Registered before the activity starts so the result for BOQ_REQUEST_CODE reaches
            // onActivityResultListener.
            baseActivity.registerOnActivityResultListener(BillOfQuantityActivity.BOQ_REQUEST_CODE, onActivityResultListener)
            val intent = Intent(baseActivity, BillOfQuantityActivity::class.java)
            baseActivity.startActivityForResult(intent, BillOfQuantityActivity.BOQ_REQUEST_CODE)
            Transporter.isClicked = false
        } else{
            goToBOQCompleteScreen()
        }

    }

    /**
     * Returns true only for the BOQ request code, leaving other request codes unhandled here;
     * result codes other than success or fail do nothing.
     */
    private val onActivityResultListener = BaseActivity.OnActivityResultListener { requestCode, resultCode, data ->
        if (requestCode == BillOfQuantityActivity.BOQ_REQUEST_CODE) {
            when(resultCode) {
                BillOfQuantityActivity.BOQ_RESPONSE_CODE_SUCCESS -> {
                    goToBOQCompleteScreen()
                }
                BillOfQuantityActivity.BOQ_RESPONSE_CODE_FAIL -> {
                    //show error
                    Notify.with(baseActivity).dialog()
                        .title(R.string.network_error)
                        .message(R.string.error_send_boq_items)
                        .show()
                }
                else -> {
                }
            }
            true
        } else {
            false
        }
    }


    /**
     * On a true result the answer is recorded and the landing step runs; a false result or the
     * error callback hides the progress bar and offers a retry that calls updateJob again with the
     * same arguments, repeating until success or the user declines.
     */
    private fun updateJob(job: Job, createReport : Boolean){
        showProgressBar("Submitting report...")
        job.helper.updateJobToServer(baseActivity, "Updated job information - IA completed BOQ report questions, generatePDF is next", false, createReport,
            {
                hideProgressBar()
                if(it) {
                    FragmentDataUtil.setAnswerLanding(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
                } else{
                    //show error
                    Notify.with(baseActivity).dialog().yesNo()
                        .message(getaString(R.string.submission_error_retry))
                        .positive { _, _ ->
                            updateJob(job, createReport)
                        }
                        .show()
                }
            },
            {
                hideProgressBar()
                Notify.with(baseActivity).dialog().yesNo()
                    .message(getaString(R.string.submission_error_retry))
                    .positive { _, _ ->
                        updateJob(job, createReport)
                    }
                    .show()
            })
    }

    /**
     * Navigation runs first; if director is null nothing navigates, but the answer is still
     * recorded.
     */
    private fun goToBOQCompleteScreen(){
        //next screen is BOQComplete.
        director?.goTo_BOQComplete()
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))

    }


    override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
        // A missing key or a null value both yield "", giving an empty input.
        return jobHelper.jobInformation["recommendations"]?.getValueAsString("") ?: ""
    }

    override fun viewCreated(view: View) {
    }


}
