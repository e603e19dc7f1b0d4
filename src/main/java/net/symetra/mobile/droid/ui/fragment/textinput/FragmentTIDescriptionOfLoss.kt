/*
 * Runs the screen where the user types a description of the loss. init gives the shared text-input
 * base a title, a prompt and a multi-line long-message keyboard, and passes the same values to
 * setData. When text is entered and is not blank, it is tagged locally under "description_of_loss"
 * and then saved through the job helper inside a coroutine on the main dispatcher. Only after that
 * save finishes does the screen move to the description-of-claim page and record the answer. Blank
 * input shows a dialog and clears Transporter.isClicked instead, and loadInputFromJobInformation
 * refills the field from the same key.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.text.InputType
import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIDescriptionOfLoss : FragmentTextInput()
{
    override var myPage = EnumTypes.FlowPage.DescriptionOfLoss

    override fun viewCreated(view: View)
    {
    }

    override fun init()
    {
        // The title and prompt are read once, so initTextInput and setData receive the same
        // strings.
        val title = getaString(R.string.what_is_the_damage)
        val msg = getaString(R.string.describe_the_damage)

        initTextInput(
                title = title,
                msg = msg,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        )

        setData(
                title = title,
                msg = msg,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        )
    }

    override suspend fun onEnteredText(textEntered: String)
    {
        // isNotBlank rejects whitespace-only input, so a value such as "   " goes to the dialog
        // branch.
        if (textEntered != null && textEntered.isNotBlank())
        {
            FragmentDataUtil.updateJobInformation_AddTags(
                    "description_of_loss",
                    textEntered,
                    true
            )

            // launch returns at once, so onEnteredText finishes before the save and navigation
            // below have run.
            CoroutineScope(DispatchersHelper.main).launch {

                val async = async {
                    job.helper.suspendUpdateJobInformation(
                            baseActivity,
                            "description_of_loss",
                            textEntered,
                            true
                    )
                }

                // Awaiting here means the page change and the answer recording happen only after
                // suspendUpdateJobInformation has returned.
                async.await()

                // If director is null, no navigation happens, but the answer is still recorded.
                director?.goTo_DescriptionOfClaim()
                FragmentDataUtil.setAnswerOnly(
                        baseActivity,
                        job,
                        EnumTypes.AnswerType.SingleText,
                        StringUtil.toList(textEntered)
                )
            }
        }
        else
        {
            Notify.with(baseActivity)
                    .dialog()
                    .title(R.string.invalid_input)
                    .message(R.string.description_of_loss_invalid_message)
                    .show()
            // The flag is reset only on this rejection path, because nothing is saved and the page
            // does not change.
            Transporter.isClicked = false
        }
    }

    /**
     * Falls back to an empty field when the job information has no "description_of_loss" entry.
     */
    override fun loadInputFromJobInformation(jobHelper: JobHelper) = jobHelper.jobInformation["description_of_loss"]?.getValueAsString("") ?: ""

}
