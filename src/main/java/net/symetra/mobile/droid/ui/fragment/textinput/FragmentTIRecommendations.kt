/*
 * Collects free-text recommendations for the current job, checks that they are not blank, and
 * stores them in the job information under "recommendations". It then routes the flow by the job's
 * skill ID and BOQ state: it either submits the job to the server with a report, opens the BOQ
 * complete screen, or starts BillOfQuantityActivity and waits for its result through a listener
 * registered on the host activity. The entered text is kept in a field so that later callbacks can
 * record it as this page's answer. Transporter.isClicked is set on entry and cleared on the
 * blank-input path and after the BOQ activity starts.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.content.DialogInterface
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

class FragmentTIRecommendations : FragmentTextInput() {

    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.Recommendations
    /**
     * Holds the last non-blank input; updateJob's success callback and goToBOQCompleteScreen read
     * it, so onEnteredText must set it before either runs.
     */
    private var textEntered = ""

    // Handles the result of the BOQ screen (request code 806)
    private val onActivityResultListener = BaseActivity.OnActivityResultListener { requestCode, resultCode, data ->
        if (requestCode == BillOfQuantityActivity.BOQ_REQUEST_CODE) {
            // Only the success and fail codes cause an action; any other result code for this
            // request is still reported as handled.
            when (resultCode) {
                BillOfQuantityActivity.BOQ_RESPONSE_CODE_SUCCESS -> {
                    goToBOQCompleteScreen()
                }
                BillOfQuantityActivity.BOQ_RESPONSE_CODE_FAIL -> {
                    // On failure the user stays on this page and sees only a dialog; no retry is
                    // offered.
                    Notify.with(baseActivity).dialog()
                        .title(R.string.network_error)
                        .message(R.string.error_send_boq_items)
                        .show()
                }
            }
            // true marks the request code as owned by this listener, and false marks one it does
            // not own.
            true
        } else {
            false
        }
    }

    override fun init() {
        // Falls back to an empty Job when there is no current job, so the later job.helper calls
        // get a blank job rather than null.
        job = User.getInstance().currentJob ?: Job()
        val textHint = getaString(R.string.recommendations)
        initTextInput(textHint,
            null,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        // The same hint and input flags go to both initTextInput and setData, allowing long
        // multi-line text.
        setData(textHint, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }

    override suspend fun onEnteredText(textEntered: String) {
        Transporter.isClicked = true

        // Blank or whitespace-only input such as "   " shows a dialog and clears the click flag so
        // the user can try again.
        if (textEntered.isNullOrBlank()) {
            Notify.with(baseActivity).dialog()
                .title(R.string.invalid_input)
                .message(R.string.recommendations_invalid_message)
                .show()
            Transporter.isClicked = false
        } else {
            this.textEntered = textEntered
            // The value is written twice, through the tag update and the helper's suspend update,
            // under the key that loadInputFromJobInformation reads back.
            FragmentDataUtil.updateJobInformation_AddTags("recommendations", textEntered, true)
            job.helper.suspendUpdateJobInformation(baseActivity, "recommendations", textEntered, true)

            // Checks run in this order: skill 44 sets return state 89 and then submits, skill 14
            // submits, and skill 45 goes to BOQ complete. Any other skill skips BOQ only if
            // shouldDoBOQ is false and tempState is not 293, so tempState 293 forces the BOQ
            // screen.
            if (job.skillID == 44) {

                job.helper.suspendSetReturnToStateOrDefault(baseActivity, 89)
                updateJob(job, true)
            } else {
                if (job.skillID == 14) {
                    updateJob(job, true)
                } else {
                    if (job.skillID == 45) {
                        goToBOQCompleteScreen()
                    } else {
                        if (!job.helper.shouldDoBOQ() && job.tempState != 293) {
                            goToBOQCompleteScreen()
                        } else {
                            // Go to BOQ screen
                            baseActivity.registerOnActivityResultListener(BillOfQuantityActivity.BOQ_REQUEST_CODE, onActivityResultListener)
                            // The listener registered just above must be in place before the
                            // launch, because the result comes back through it.
                            val boqActivityIntent = Intent(baseActivity, BillOfQuantityActivity::class.java)
                            baseActivity.startActivityForResult(boqActivityIntent, BillOfQuantityActivity.BOQ_REQUEST_CODE)
                            Transporter.isClicked = false
                        }
                    }
                }
            }
        }
    }

    private fun updateJob(passedJob: Job, createReport: Boolean)
    {
        showProgressBar("Submitting report...");
        passedJob.helper.updateJobToServer(baseActivity,
            "Updated job information - IA completed BOQ report questions, generatePDF is next",
            false,
            createReport,
            onSuccess = {
                hideProgressBar();
                if(it) {
                    // The answer is recorded through setAnswerLanding only when the callback
                    // reports true.
                    FragmentDataUtil.setAnswerLanding(
                        baseActivity!!,
                        passedJob,
                        EnumTypes.AnswerType.SingleText,
                        StringUtil.toList(textEntered)
                    )
                }
                else {
                    // allow for network retry
                    Notify.with(baseActivity).dialog().yesNo()
                        .message(getaString(R.string.submission_error_retry))
                        .positive( DialogInterface.OnClickListener {
                                // Choosing yes calls updateJob again with the same job and flag,
                                // so retries can repeat as often as the user accepts.
                                _, _ -> updateJob(passedJob, createReport); })
                        .show();
                }
            },
            onError = { err ->
                hideProgressBar()
                // allow for network retry
                Notify.with(baseActivity).dialog().yesNo()
                    .message(getaString(R.string.submission_error_retry))
                    .positive( DialogInterface.OnClickListener {
                        // An error offers the same retry prompt as a false result, and err itself
                        // is never shown.
                        _, _ -> updateJob(passedJob, createReport); })
                    .show();
            });
    }

    private fun goToBOQCompleteScreen() {
        // Navigates first and then stores the text saved by onEnteredText as the answer.
        director?.goTo_BOQComplete()
        FragmentDataUtil.setAnswerOnly(
            baseActivity, job,
            EnumTypes.AnswerType.SingleText,
            StringUtil.toList(textEntered)
        )
    }

    override fun viewCreated(view: View) {

    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String {

        // Returns an empty string when jobInformation or the "recommendations" entry is missing.
        return jobHelper.jobInformation?.get("recommendations")?.getValueAsString("") ?: ""
    }

}
