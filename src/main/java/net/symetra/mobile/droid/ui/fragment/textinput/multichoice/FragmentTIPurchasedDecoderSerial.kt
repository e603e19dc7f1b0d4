/*
 * Collects a serial number for each purchased device of the current job, one device per step,
 * typed in or filled from a scanner result. The confirm button validates the field, stores the
 * serial on the current device and moves to the next device. After each step, claim type 37 jobs
 * send a link request to the server, while other jobs go straight to the completion check. On the
 * last device the job state is advanced. The Request callbacks drive the loader and the dialogs,
 * and the navigateToWorkDone flag tells onSuccess which request has just answered.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.database.tables.DeviceEntity
import net.symetra.mobile.droid.databinding.FragmentScanOrCaptureDecoderNumberBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.JobReplacementDeviceViewModel
import net.symetra.mobile.droid.util.Notify

import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentTIPurchasedDecoderSerial : BaseFragment(), Request {

    private val binding: FragmentScanOrCaptureDecoderNumberBinding by viewBinding(FragmentScanOrCaptureDecoderNumberBinding::bind)
    private val viewModel: JobReplacementDeviceViewModel by viewModel()
    private lateinit var job: Job
    private var devices = listOf<DeviceEntity>()
    /**
     * Position in devices of the device being captured; starts at 0 and is only raised while below
     * devices.lastIndex.
     */
    private var deviceIndex = 0
    /**
     * Set once the final device's serial is stored; navigateToWorkDone() does nothing until then.
     */
    private var isLastDevice: Boolean = false
    private var isInstallerUsesOwnJob: Boolean = false
    val myPage = EnumTypes.FlowPage.ScanOrCaptureDecoderNumber
    /**
     * True only after the job state request has been sent, so handleSuccessResponse can tell that
     * reply apart from a link reply.
     */
    private var navigateToWorkDone: Boolean = false

    companion object {
        /**
         * Replaces the shared Transporter.mRedirectFlowData with prompt-only, non-report-key data
         * for the given page.
         */
        fun setupInstance(
            flowPage: EnumTypes.FlowPage,
            track: Boolean,
        ) {
            Transporter.mRedirectFlowData = FragmentData(flowPage, "", "", true)
            Transporter.mRedirectFlowData.mIsReportKey = false
            Transporter.mRedirectFlowData.mPromptOnly = true
            Transporter.mRedirectFlowData.mTrack = track
        }
    }
    fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        if (FragmentDataUtil.doNewInstance())
            Redirect(this)
        else
            setupInstance(myPage, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Falls back to an empty Job when none is current, so later reads of job.id and job.helper
        // have an object to use.
        job = User.getInstance().currentJob ?: Job()
        doTitle(getaString(R.string.decoder_number))
        return inflater.inflate(R.layout.fragment_scan_or_capture_decoder_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)
        binding.pageHeader.pageHeaderSubtitle.isVisible = true
        binding.pageHeader.pageHeaderTitle.text =
            getaString(R.string.capture_purchased_device_details)

        // Claim type 37: the installer schedules the job himself
        isInstallerUsesOwnJob =
            job.helper.claimType == 37
        getDevices()
        setBarCodeScannerFragmentResultListener()
        setListeners()
    }

    /**
     * The first lambda handles failure by showing a dialog and returning to landing; the second
     * stores the list and shows the first device's name.
     */
    private fun getDevices() {
        viewModel.getDevices(
            {
                showDialog("Error", "No device available for this job"){
                    director?.goTo_Landing()
                }
            }, {
                devices = it
                changePageSubTitle(devices[0].name)
            }
        )
    }

    private fun setBarCodeScannerFragmentResultListener() {
        // Results arrive under the "qr_scanner" key; a missing or empty "qr_data" value is
        // ignored.
        setFragmentResultListener("qr_scanner") { _, bundle ->
            val qrData: String = bundle.getString("qr_data").orEmpty()
            if (qrData.isNotEmpty())
                processQRData(qrData)
        }
    }

    private fun setListeners() {
        binding.qrScannerView.setMainIconClickListener {
            director?.goTo_BarCodeScanner()
            FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
            director?.goTo(Transporter.mRedirectFlowData.mFragment)
        }
        binding.confirmBtn.setOnClickListener {
            onButtonPressed(binding.qrScannerView.text)
        }
    }

    /**
     * Keeps the text after the last "=", or the whole string if there is none: "id=ABC123 "
     * becomes "ABC123".
     */
    private fun processQRData(qrData: String) {
        val regex = qrData.split("=")
        val decoderNumber = regex[regex.lastIndex]
        binding.qrScannerView.text = decoderNumber.trim()
    }

    /**
     * The serial is saved on devices[deviceIndex] before the index moves. With two devices, the
     * first press moves the index from 0 to 1 and the button shows "Submit"; the second press
     * finds index 1 equal to lastIndex and sets isLastDevice. linkDecoder runs after every valid
     * press.
     */
    private fun onButtonPressed(decoderNumber: String) {
        if (binding.qrScannerView.isTextValid()) {
            updateViewModelDecoderNumberFieldAndChangeFirstCharacterToUpperCase(decoderNumber)
            if (deviceIndex == devices.lastIndex) {
                isLastDevice = true
            } else {
                deviceIndex++
                binding.qrScannerView.text = ""
                changeButtonTitle()
                changePageSubTitle(devices[deviceIndex].name)
            }
            linkDecoder()
        } else {
            binding.qrScannerView.checkDecoderNumberValidity(decoderNumber)
        }
    }

    private fun updateViewModelDecoderNumberFieldAndChangeFirstCharacterToUpperCase(
        decoderNumber: String,
    ) {
        // Upper-cases only a lowercase first character; replaceFirst hits index 0 because that is
        // the first occurrence, so "abc1" becomes "Abc1".
        viewModel.decoderSerial = if (decoderNumber.first().isLowerCase())
            decoderNumber.replaceFirst(
                decoderNumber.first(), decoderNumber.first().uppercaseChar(),
                ignoreCase = false
            )
        else
            decoderNumber
        devices[deviceIndex].serialNumber = viewModel.decoderSerial
    }

    private fun linkDecoder() {
        // Clears the flag so that the coming success reply is treated as a link reply, whose
        // dialog then calls navigateToWorkDone().
        if (isInstallerUsesOwnJob) {
            navigateToWorkDone = false
            viewModel.linkVoucherToJobRequest(
                requireContext(),
                job.id,
                viewModel.decoderSerial,
                this
            )
        } else
            navigateToWorkDone()
    }

    /**
     * Before the last device this returns without action, leaving the user on the next device's
     * step.
     */
    private fun navigateToWorkDone() {
        if (isLastDevice) {
            viewModel.updateJobReplacementDevices(job.id)
            val stateChangeReason = if (isInstallerUsesOwnJob) {
                "MC Installer Schedules Own - Serials written, go to Work in Progress"
            } else
                "MC Insurance - Serials written, go to Work in Progress"
            // Set before the request is sent so the reply's dialog is titled "Job updated" and
            // leads to WorkDone.
            navigateToWorkDone = true
            updateJobState(stateChangeReason)
        }
    }

    private fun updateJobState(stateChangeReason: String) {
        // Job state 24: work in progress
        viewModel.updateJobState(
            24,
            stateChangeReason,
            job,
            this
        )
    }

    private fun changeButtonTitle() {
        // Checked after the index has moved, so the button reads "Submit" once the final device is
        // showing.
        binding.confirmBtn.text = if (deviceIndex == devices.lastIndex) "Submit" else "Next"
    }

    private fun changePageSubTitle(text: String) {
        binding.pageHeader.pageHeaderSubtitle.text = text
    }

    override fun onLoading(loadingMessage: String) {
        binding.progressOverlay.startLoader(loadingMessage)
    }

    override fun onSuccess(responseMessage: String) {
        // Replies that arrive after the fragment is detached are dropped, since the binding and
        // dialog need an attached fragment.
        if (isAdded) {
            binding.progressOverlay.stopLoader()
            handleSuccessResponse(responseMessage)
        }
    }

    /**
     * Confirming a link reply calls navigateToWorkDone(), which on the last device sends the state
     * update. Confirming that reply opens WorkDone and records only the latest decoderSerial as a
     * single-text answer.
     */
    private fun handleSuccessResponse(responseMessage: String) {
        val title = if (navigateToWorkDone) "Job updated" else "Decoder serial updated"
        showDialog(title, responseMessage) {
            if (navigateToWorkDone) {
                director?.goTo_WorkDone()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleText,
                    listOf(viewModel.decoderSerial)
                )
            } else
                navigateToWorkDone()
        }
    }

    override fun onError(message: String) {
        // Every request error ends with a dialog whose confirmation returns to landing.
        if (!isAdded) return
        binding.progressOverlay.stopLoader()
        showDialog("Error", message){
            director?.goTo_Landing()
        }
    }

    /**
     * Single-button alert; onClick runs only when the positive button is pressed.
     */
    private fun showDialog(title: String, message: String, onClick: () -> Unit) {
        Notify.with(baseActivity).dialog().alert().title(title).message(message).positive { _, _ ->
            onClick()
        }.show()
    }
}
