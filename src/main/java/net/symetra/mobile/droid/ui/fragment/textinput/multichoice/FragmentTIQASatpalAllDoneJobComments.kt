/*
 * Collects a job's closing comments and, once the user confirms ending the job, saves them and
 * reports the job as done. init picks the prompt from the job's sp_rework flag. onEnteredText
 * defers every save step to the confirm dialog's positive callback. The text is stored under
 * all_done_job_comments, the key loadInputFromJobInformation reads back to prefill the field.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIQASatpalAllDoneJobComments: FragmentTextInput(){
    override var myPage = EnumTypes.FlowPage.QASatpalAllDoneJobComments
    override fun init() {
        val job = user.getCurrentJob(baseActivity)
        // With no current job there is nothing to comment on, so the flow goes back to landing and
        // init stops before building the prompt.
        if (job == null) {
            director?.goTo_Landing()
            return
        }
        // A missing sp_rework entry, or one without a value, counts as "0", so only an explicit
        // "1" picks the rework prompt.
        var rework = job.helper.jobInformation["sp_rework"]?.getValueAsString("0") ?: "0"
        // A rework job asks for the reason instead of general comments
        val question = when (rework) {
            "1" -> {
                getaString(R.string.specify_reason_for_rework)
            }
            else -> getaString(R.string.job_comments)
        }
        initTextInput(question, null, 0)
        setData(question, null, 0)
    }

    override fun viewCreated(view: View) {

    }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String? {
        // Reads the same key the confirm callback writes; an absent entry gives an empty string,
        // never null.
        return jobHelper.jobInformation["all_done_job_comments"]?.getValueAsString("") ?: ""
    }

    lateinit var requestRework: String

    override suspend fun onEnteredText(textEntered: String) {
        // Empty input shows an error dialog and returns, so no confirm dialog appears and nothing
        // is saved.
        if(textEntered == null || textEntered.length == 0){
            Notify.with(baseActivity).dialog()
                .title(R.string.invalid_input)
                .message(R.string.invalid_input)
                .show()
            return
        }

        // parent keeps this fragment so the callback below can reach its job.
        val parent = this
        val jobHelper = job.helper


        val askLocationDialog = Notify.with(baseActivity).dialog().yesNo()
            .title(R.string.job_comments)
            .message(R.string.generic_end_job_message)
        // The work is launched in a coroutine on DispatchersHelper.main because the click callback
        // cannot call the suspend update directly.
        askLocationDialog.positive({ di, i ->
            CoroutineScope(DispatchersHelper.main).launch {
                FragmentDataUtil.updateJobInformation_AddTags("all_done_job_comments", textEntered, true)
                job.helper.suspendUpdateJobInformation(baseActivity, "all_done_job_comments", textEntered, true)
                // The server update and answer recording run inside applyTempState's block, after
                // both local writes have completed.
                jobHelper.applyTempState(baseActivity){
                    jobHelper.updateJobToServer(baseActivity,"Assessor - Done Assessing")
                    FragmentDataUtil.removeUnTracked()
                    FragmentDataUtil.setAnswerLanding(baseActivity, parent.job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
                }
            }
        })
        askLocationDialog.show()
    }
}
