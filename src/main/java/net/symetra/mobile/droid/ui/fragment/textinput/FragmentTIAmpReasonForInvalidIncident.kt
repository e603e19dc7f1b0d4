/*
 * Collects a reason for an invalid incident, prefilling it from the job's
 * "amp_reason_invalid_claim" entry when that page is the current screen. Empty input is rejected
 * with a toast; otherwise a yes/no dialog asks the user to confirm ending the job. Confirming runs
 * the following steps in one coroutine: the tag update, the job information update, saving temp
 * state 25, applying it, sending the job to the server and finally opening the answer landing
 * page, so each step sees the results of the ones before it. Declining changes no job data.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIAmpReasonForInvalidIncident : FragmentTextInput()
{
    override var myPage = EnumTypes.FlowPage.AmpReasonForInvalidIncident

    override fun init()
    {
        val title = getaString(R.string.reason_for_invalid_incident)

        initTextInput(title, null, 0)
        setData(title, null, 0)
    }

    @SuppressLint("SwitchIntDef")
    override fun loadInputFromJobInformation(jobHelper: JobHelper): String
    {
        // Returns the stored reason only on this page; on any other screen the field starts empty,
        // as it also does when the key is absent.
        return if (Transporter.CurrentScreen == EnumTypes.FlowPage.AmpReasonForInvalidIncident)
        {
            jobHelper.jobInformation["amp_reason_invalid_claim"]?.getValueAsString("") ?: ""
        }
        else ""
    }

    override fun viewCreated(view: View)
    {

    }

    // occurs when text is entered
    override suspend fun onEnteredText(textEntered: String)
    {
        // if no text entered, do not proceed
        if (textEntered.isEmpty())
        {
            Notify.with(baseActivity).toast().text("Please enter a valid reason").show()
            // Returning here skips the dialog, so nothing is saved for empty text.
            return
        }

        // create a yes/no dialog with listener to positive button (yes)
        val dialog = Notify.with(baseActivity).dialog().yesNo()
                .title(R.string.reason_for_invalid_incident)
                .message(R.string.generic_end_job_message)

        // The steps run in a new scope on the main dispatcher that is not bound to the fragment,
        // so leaving the screen does not cancel them; the landing page is opened only after the
        // server update call returns.
        dialog.positive { _, _ ->

                    CoroutineScope(Dispatchers.Main).launch {
                        // update job information tags
                        FragmentDataUtil.updateJobInformation_AddTags(
                            "amp_reason_invalid_claim",
                            textEntered,
                            true
                        )

                        // update job information
                        job.helper.suspendUpdateJobInformation(
                            baseActivity,
                            "amp_reason_invalid_claim",
                            textEntered,
                            true
                        )

                        // set temp state and save
                        job.helper.suspendSetTempStateAndSave(baseActivity, 25, true)

                        // update temp state of job
                        job.helper.applyTempState(baseActivity)

                        // update job on server and update temp state
                        job.helper.updateJobToServer(
                            baseActivity,
                            "Updated job_information - Invalid incident reason"
                        )

                        // once all done, call landing page
                        FragmentDataUtil.setAnswerLanding(
                            baseActivity as Activity,
                            job,
                            EnumTypes.AnswerType.SingleText,
                            StringUtil.toList(textEntered)
                        )
                    }

                }
        // Declining writes nothing to the job and only clears the shared Transporter.isClicked
        // flag.
        dialog.negative { _, _ ->

                    // reset gui clicked
                    Transporter.isClicked = false

                }
        dialog.show()
    }
}
