/*
 * Shows the on-site screen with continue, reschedule and digital ID buttons. init reloads the
 * current job, puts its claimMid into the subtitle and builds the rows. onButtonSelected then
 * navigates through the director and records the chosen label as a single-button answer. For
 * continue, the destination depends on the job's skill ID, which is re-read through JobHelper so
 * that a skill changed elsewhere takes effect. A local flag decides whether the answer goes
 * through setAnswerOnly or setAnswer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLMultichoiceTLOnSite : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.MultichoiceTLOnSite

    override fun init() {
        val rows = arrayOf(
            ButtonListItem(
                getaString(R.string._continue),
                App.ButtonColor.green
            ),
            ButtonListItem(
                getaString(R.string.reschedule_appointment),
                App.ButtonColor.orange
            ),
            ButtonListItem(
                getaString(R.string.show_digital_id),
                App.ButtonColor.white
            )
        )

        // Replaces the inherited job with the user's current one; the !! throws if no current job
        // is set, so one must exist before init runs.
        job = User.getInstance().getCurrentJob(baseActivity)!!
        val tecId = job.helper.claimMid

        val title = getaString(R.string.mc_onsite_screen_title)
        val instructions = getaString(R.string.mc_onsite_subtitle, tecId);

        setData(title, instructions, rows)
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem, list: Array<String>, index: Int
    ) {
        var shouldAnswer = false
        when (itemSelected.text) {
            getaString(R.string._continue) -> {
                // Route by the freshly loaded job's skill, falling back to the cached one
                val jobSkill = job.skillID
                val updatedJob = JobHelper.getJob(requireContext(), job.id)
                // For example, a cached skill of 97 with a reloaded skill of 96 routes to voucher
                // number confirmation, not to non-voucher confirmation.
                val finalSkill = updatedJob?.skillID ?: jobSkill

                when (finalSkill) {
                    97, 100 -> {
                        director?.goTo_NonVoucherConfirmation()
                        shouldAnswer = true
                    }

                    // Voucher number confirmation and the digital ID view are the only branches
                    // that record through setAnswer instead of setAnswerOnly.
                    96, 101 -> {
                        director?.goTo_ConfirmCustomerVoucherNumber()
                        shouldAnswer = false
                    }

                    95, 99 -> {
                        director?.goTo_CustomerQuote()
                        shouldAnswer = true
                    }

                    else -> {
                        director?.goTo_InstallationType()
                        shouldAnswer = true
                    }
                }

            }

            getaString(R.string.reschedule_appointment) -> {
                director?.goTo_ReasonForPausing()
                shouldAnswer = true
            }

            getaString(R.string.show_digital_id) -> {
                director?.goTo_DigitalIdFragment()
                shouldAnswer = false

            }

            else -> {
                // Text that matches no label navigates nowhere but is still recorded through
                // setAnswerOnly.
                shouldAnswer = true
            }
        }

        // Recording runs after navigation is requested and stores the button's own label as the
        // answer.
        if (shouldAnswer)
            FragmentDataUtil.setAnswerOnly(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                StringUtil.toList(itemSelected.text)
            )
        else
            FragmentDataUtil.setAnswer(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                StringUtil.toList(itemSelected.text)
            )
    }

    override fun viewCreated() {

    }
}
