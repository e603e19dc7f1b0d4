/*
 * Collects a reason for an amount exceeding the figure passed into the title, prefilling from the
 * job's "amp_why_amount_exceeds" entry when that page is current. Non-empty text is written as a
 * tag and into job information. The flow then moves to the spares-amount page and the answer is
 * recorded, with no confirmation dialog and no server update.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.annotation.SuppressLint
import android.view.View
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIAmpWhyAmountExceeds : FragmentTextInput()
{
    override var myPage = EnumTypes.FlowPage.AmpWhyAmountExceeds

    @SuppressLint("SwitchIntDef")
    override fun loadInputFromJobInformation(jobHelper: JobHelper): String
    {
        return if (Transporter.CurrentScreen == EnumTypes.FlowPage.AmpWhyAmountExceeds) {
            jobHelper.jobInformation["amp_why_amount_exceeds"]?.getValueAsString("") ?: ""
        } else ""
    }

    override fun viewCreated(view: View)
    {
    }

    override fun init()
    {
        val title = getaString(R.string.why_amount_exceeds, "3000")

        initTextInput(title, null, 0)
        setData(title, null, 0)
    }

    override suspend fun onEnteredText(textEntered: String)
    {
        if (textEntered.isEmpty())
        {
            Notify.with(baseActivity).toast().text("Please enter a valid reason").show()
            return
        }

        FragmentDataUtil.updateJobInformation_AddTags("amp_why_amount_exceeds", textEntered, true)

        // update job information
        job.helper.suspendUpdateJobInformation(baseActivity, "amp_why_amount_exceeds", textEntered, true)

        // Navigation is requested before the answer is recorded; if director is null the page does
        // not change, but the answer is still stored.
        director?.goTo_AmpAmountOfSpares()

        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
    }
}
