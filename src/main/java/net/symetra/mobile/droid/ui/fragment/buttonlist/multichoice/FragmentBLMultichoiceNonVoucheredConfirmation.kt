/*
 * Presents a two-button confirmation for continuing a job as non-vouchered. Picking continue
 * navigates to the customer quote and records a fixed answer. Picking change asks the view model
 * to update the job's skill, passing this fragment as the Request callback. The view model's
 * outcome then arrives at onSuccess or onError, and both show a dialog through showDialog.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import androidx.fragment.app.viewModels

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.ui.view.viewmodel.VoucherConfirmationViewModel
import net.symetra.mobile.droid.util.Notify

class FragmentBLMultichoiceNonVoucheredConfirmation : FragmentButtonList(), Request {
    override fun viewCreated() {}
    override var myPage = EnumTypes.FlowPage.NonVoucherConfirmation

    private val viewModel: VoucherConfirmationViewModel by viewModels()


    /**
     * The button labels built here are the same localized strings that onButtonSelected matches
     * on, so changing one resource changes both sides together.
     */
    override fun init() {
        val rows = arrayOf(
            ButtonListItem(
                getaString(R.string.continue_as_non_voucher), App.ButtonColor.green
            ), ButtonListItem(getaString(R.string.change_to_vouchered), App.ButtonColor.white)
        )
        val title = getaString(R.string.non_voucher_confirmation_title)
        val instructions = ""



        // Instructions are an empty string, so only the title and the two buttons carry text on
        // this screen.
        setData(title, instructions, rows, true)
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem, list: Array<String>, index: Int
    ) {
        when (itemSelected.text) {
            getaString(R.string.continue_as_non_voucher) -> {
                director?.goTo_CustomerQuote()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList("Quote customer")
                )
            }
            getaString(R.string.change_to_vouchered) -> {

                // Claim type 40 selects skill 101, and any other claim type selects 96.
                val isCtvz = job.helper.claimType == 40
                val skillId = if (isCtvz) 101 else 96

                viewModel.updateJobSkill(requireContext(), skillId, job, this)
            }
        }
    }

    /**
     * Dismisses the dialog before running onPositive; with a null callback the button only closes
     * it.
     */
    private fun showDialog(
        title: String = getString(R.string.error), message: String, onPositive: (() -> Unit)? = null
    ) {
        Notify.with(baseActivity).dialog().title(title).message(message).positive({ d, _ ->
            d.dismiss()
            onPositive?.invoke()
        }).show()
    }

    override fun onSuccess(responseMessage: String) {
        // The screen is left only after the user acknowledges the success dialog.
        showDialog("Job Updated", responseMessage) {
            baseActivity.onBackPressed()
        }
    }

    override fun onError(message: String) {
        showDialog(message = message) {}


    }

}
