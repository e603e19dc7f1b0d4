/*
 * Lets the user enter a customer's voucher number and check it through the view model, or skip the
 * check by changing the job's skill. The current job loads on a background coroutine when the view
 * is created, and both buttons do nothing until it has arrived. The fragment is the Request
 * callback for both view-model calls, and onSuccess and onError use viewModel.isDivaRequest to
 * tell which call finished. Each result dialog, once confirmed, moves on through director and
 * records an answer for the job with FragmentDataUtil.
 */
package net.symetra.mobile.droid.ui.fragment.general.multichoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.FragmentCaptureDecoderNumberBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.CaptureVoucherNumberViewModel
import net.symetra.mobile.droid.util.Notify

class FragmentCaptureVoucherNumber : BaseFragment(), Request {

    /**
     * Assigned asynchronously by updateJobField, so every reader first checks isInitialized.
     */
    private lateinit var job: Job
    private val viewModel: CaptureVoucherNumberViewModel by viewModels()
    private val binding by viewBinding(FragmentCaptureDecoderNumberBinding::bind)

    val myPage = EnumTypes.FlowPage.ConfirmCustomerVoucherNumber

    /**
     * Marks this page as the current screen, then hands this fragment to Redirect when
     * FragmentDataUtil.doNewInstance() is true.
     */
    fun init() {

        FragmentDataUtil.setCurrentScreen(myPage)

        if (FragmentDataUtil.doNewInstance()) {
            Redirect(this)
        }else {
            FragmentData(myPage, true, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Loading starts before the layout is inflated and can finish after the view is already
        // showing.
        updateJobField()

        return inflater.inflate(R.layout.fragment_capture_decoder_number, container, false)
    }

    private fun updateJobField() {

        // Runs on DispatchersHelper.DB; if getCurrentJob returns null, job stays uninitialized and
        // both buttons stay inert.
        CoroutineScope(DispatchersHelper.DB).launch {
            User.getInstance().getCurrentJob(baseActivity)?.let {
                job = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val view = binding.root
        setUpSummaryNavigation(view)

        binding.pageHeader.pageHeaderTitle.text = "Confirm customer's voucher number"
        binding.pageHeader.pageHeaderSubtitle.visibility = View.GONE

        binding.confirmBtn.setOnClickListener {
            onSubmitButtonClicked()
        }

        binding.continueAsNonVoucheredBtn.setOnClickListener {
            if (!::job.isInitialized) return@setOnClickListener
            // A claimType of 40 gives skill 100; any other value, such as 12, gives 97.
            val skill = if (job.helper.claimType == 40) 100 else 97
            viewModel.updateJobSkill(requireContext(), skill, job, this)
        }
    }

    private fun onSubmitButtonClicked() {
        if (!::job.isInitialized) return
        val voucherNumber = binding.voucherNumberField.text.toString()
        // isBlank also catches whitespace-only input such as "   ", which shows the required
        // message without calling the view model.
        if (voucherNumber.isBlank()) {
            showDialog(message = "Sorry the voucher number is required")
        } else {
            /* check the voucher number against diva */
            viewModel.postDivaCheck(requireContext(), job.id, voucherNumber, this)
        }
    }

    /**
     * The progress bar stays visible and the field stays disabled until onSuccess or onError runs.
     */
    override fun onLoading(loadingMessage: String) {
        binding.progressBar.visibility = View.VISIBLE
        binding.voucherNumberField.isEnabled = false
    }

    override fun onSuccess(responseMessage: String) {
        binding.progressBar.visibility = View.GONE
        // True after the voucher check and false after the skill update, which selects the dialog
        // text and the next screen.
        if (viewModel.isDivaRequest) {
            showDialog("Voucher verified", responseMessage) {
                director?.goTo_InstallationType()
                // Runs after navigation has been requested, saving the fixed answer text for this
                // job.
                FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.MultiButton,
                    StringUtil.toList("Voucher verified")
                )
            }
        } else {
            showDialog("Job updated", responseMessage) {
                director?.goTo_CustomerQuote()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList("Quote customer")
                )
            }
        }
    }

    override fun onError(message: String) {
        // Returns early if the fragment is detached, before binding is touched.
        if (!isAdded) return
        binding.progressBar.visibility = View.GONE
        binding.voucherNumberField.isEnabled = true
        if (viewModel.isDivaRequest) {
            showDialog(message = message) {
                // A failed voucher check still moves on, carrying whether the view model marked
                // the voucher invalid.
                navigateToDecoderVouchered(viewModel.isVoucherInValid)
            }
        } else {
            showDialog(message = message)
        }


    }


    /**
     * The title defaults to the error string, and onPositive runs only after the dialog is
     * dismissed.
     */
    private fun showDialog(
        title: String = getString(R.string.error),
        message: String,
        onPositive: (() -> Unit)? = null
    ) {
        Notify.with(baseActivity)
            .dialog()
            .title(title)
            .message(message)
            .positive({ dialog, _ ->
                dialog.dismiss()
                onPositive?.invoke()
            })
            .show()
    }

    private fun navigateToDecoderVouchered(isVoucherInValid: Boolean) {
        // Stored in shared Transporter state before navigating, so the voucher confirmation flow
        // can read it.
        Transporter.mRedirectFlowData.isVoucherInvalid = isVoucherInValid
        director?.goTo_VoucherConfirmation()
        // Records the voucher number exactly as typed as this page's answer.
        FragmentDataUtil.setAnswerOnly(
            baseActivity,
            job,
            EnumTypes.AnswerType.MultiButton,
            StringUtil.toList(
                binding.voucherNumberField.text.toString()
            )
        )
    }


}
