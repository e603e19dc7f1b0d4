/*
 * Runs the numeric screen where the user enters the excess amount collected, and checks it against
 * the job's total excess. A match, or a job with skillID 40, goes straight to doAction. Otherwise
 * an alert lets the user go back with "Change" or go ahead anyway with "Continue". doAction stores
 * the amount locally and through the job helper, then saves a temp state that depends on the
 * repair type. It then sends geyser jobs to the serial-number page and all other jobs to
 * after-work photo capture, recording the answer on each route.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.app.AlertDialog
import android.text.InputType
import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput

class FragmentTIExcessHowMuch : FragmentTextInput()
{
    override var myPage = EnumTypes.FlowPage.ExcessHowMuch

    override fun viewCreated(view: View)
    {
    }

    override fun init()
    {
        val title = getaString(R.string.amount_collected)

        initTextInput(
                title = title,
                msg = null,
                inputType = InputType.TYPE_CLASS_NUMBER
        )

        setData(
                title = title,
                msg = null,
                inputType = InputType.TYPE_CLASS_NUMBER
        )
    }

    override suspend fun onEnteredText(textEntered: String)
    {
        // Both values start at 0.0 and stay there if reading fails, so entering "abc" on a job
        // whose total excess is 0.0 still counts as a match.
        var excessAttempt = 0.0
        var excessEntered = 0.0

        try { excessAttempt = job.helper.totalExcess } catch (e: Exception) { App.Log.d(this, "Attempting to read excess as int: ", e) }
        try { excessEntered = textEntered.toDouble() } catch (e: Exception) { App.Log.d(this, "Attempting to read excess entered as int: ", e) }

        // The comparison is exact Double equality, and skillID 40 skips it entirely.
        if (job.skillID == 40 || excessEntered == excessAttempt)
        {
            doAction(job, textEntered)
        }
        else
        {
            val alertDialog = AlertDialog.Builder(baseActivity).create()
            alertDialog.setMessage(getaString(R.string.excess_differs))
            // "Change" saves nothing; it only resets the click flag and closes the dialog, leaving
            // the user on this page to edit the amount.
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Change") { _, _ ->
                Transporter.isClicked = false
                alertDialog.dismiss()
            }
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Continue") { di,_ ->
                CoroutineScope(DispatchersHelper.main).launch {
                    doAction(job, textEntered)
                    di.dismiss()
                }
            }
            alertDialog.show()
        }
    }

    private suspend fun doAction(job: Job, textEntered: String)
    {
            FragmentDataUtil.getJobInformation_AddTags(
                    baseActivity
            )

        FragmentDataUtil.updateJobInformation_AddTags(
                "excess_collected_amount",
                textEntered,
                false
        )

        val helper = job.helper

        helper.suspendUpdateJobInformation(
                baseActivity,
                "excess_collected_amount",
                textEntered,
                false
        )

        // component repairs move to temp state 34, all others to 26
        val page = if (helper.jobInformationHasDataValue("repair_type", "component")) 34 else 26
        // The temp state is saved before either navigation branch, so both routes leave with it
        // already set.
        helper.suspendSetTempStateAndSave(baseActivity, page, true)

        if (helper.jobInformationHasDataValue("repair_type", "geyser"))
        {
            director?.goTo_GeyserSerialNew()
            // The geyser route records the answer with setAnswerOnly, while the photo route uses
            // setAnswer; each is called after navigation is requested.
            FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleText,
                    StringUtil.toList(textEntered)
            )
        }
        else
        {
            director?.goTo_PhotoCapture(
                    getaString(R.string.photo_instruction_after_work),
                    getaString(R.string.photo_purpose_after_default),
                    getaString(R.string.note_instruction_default),
                    getaString(R.string.note_prefix_default),
                    getaString(R.string.note_suffix_default)
            )

            FragmentDataUtil.setAnswer(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleText,
                    StringUtil.toList(textEntered)
            )
        }
    }

    /**
     * Refills the field from "excess_collected_amount", or leaves it empty when that entry is
     * absent.
     */
    override fun loadInputFromJobInformation(jobHelper: JobHelper) = jobHelper.jobInformation["excess_collected_amount"]?.getValueAsString("") ?: ""

}
