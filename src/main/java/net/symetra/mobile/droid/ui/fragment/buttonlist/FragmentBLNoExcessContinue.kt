/*
 * Asks whether repairs should continue without collecting the excess. Yes sets the assessment_done
 * and continue_without_excess tags to "1" both through FragmentDataUtil and through the job
 * helper, then branches on job.needsToQuote(). Without a quote it sets state id 24, pushes the job
 * to the server and stores a landing answer. With a quote it sets temporary state 85, routes to
 * circumstance of loss and stores the answer only. No routes to the reason-for-pausing step.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

/**
 * @Stage  no excess continue?
 */
class FragmentBLNoExcessContinue : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.NoExcessContinue

    override fun init() {
        setData(
            getaString(R.string.no_excess_continue),
            getaString(R.string.no_excess_continue_sub),
            arrayOf(
                ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
            ),
            true
        )
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        if (itemSelected!!.text == getaString(R.string.yes)) {
            // no excess required, continue repairs. However if the quote is needed, go to the circumstance of loss.
            FragmentDataUtil.getJobInformation_AddTags(baseActivity)
            // The same two flags are also written below through job.helper, so any change to these
            // keys or values must be mirrored there.
            FragmentDataUtil.updateJobInformation_AddTags("assessment_done", "1", false)
            FragmentDataUtil.updateJobInformation_AddTags("continue_without_excess", "1", false)

            job.helper.suspendUpdateJobInformation(baseActivity, "assessment_done", "1", false)
            job.helper.suspendUpdateJobInformation(baseActivity, "continue_without_excess", "1", false)

            if (!job.needsToQuote()) {
                job.helper.suspendSetStateId(baseActivity, 24)
            } else {
                // The quote path returns early, so it skips the server update and the landing
                // answer that follow the state-24 branch.
                job.helper.suspendSetTempStateAndSave(baseActivity, 85, true)
                director?.goTo_CircumstanceOfLoss()
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                return
            }
            job.helper.updateJobToServer(baseActivity, "Updated state - Continuing repairs without collecting excess")

            // Only this no-quote path uses setAnswerLanding; every other outcome saves with
            // setAnswerOnly.
            FragmentDataUtil.setAnswerLanding(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
        } else if (itemSelected.text == getaString(R.string.no)) {
            director?.goTo_ReasonForPausing()
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
        }
    }

    override fun viewCreated() {}
}
