/*
 * Collects the serial of a customer-supplied decoder, either typed in or filled from a QR scan,
 * and submits it. The device type comes from the previous flow fragment's first answer and is
 * shown as the subtitle. On Submit, a valid serial is sent to the view model's link request, with
 * this fragment as the callback. When that succeeds, the customer device info is saved and the job
 * state is updated, and a second Request then opens work-done and stores the serial as the answer.
 * Errors show a dialog that returns to landing.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResultListener

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.FragmentScanOrCaptureDecoderNumberBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.viewmodel.JobReplacementDeviceViewModel
import net.symetra.mobile.droid.util.Notify

/**
 * Captures the decoder device serial of the customer purchased decoder.
 */
class FragmentTISchedulesOwnDecoderSerial: BaseFragment(),Request {

    /**
     * Set in onCreateView and cleared in onDestroy; reading binding outside that window throws.
     */
    private  var _binding:  FragmentScanOrCaptureDecoderNumberBinding? = null
    // binding property is accessed only between onCreateView and onDestroy
    private val binding get() = _binding!!
    private val viewModel: JobReplacementDeviceViewModel by viewModel()
    val myPage=FlowPage.CustomerSchedulesOwnDecoderSerial
    /**
     * Filled in onViewCreated from the preceding fragment; it stays empty if that fragment is
     * absent and is then saved as empty.
     */
    private var deviceType =""
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var job: Job
    /**
     * Marks this page as current. It then either redirects via Redirect(this) or publishes tracked
     * flow data for this page through setupInstance.
     */
    fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        if(FragmentDataUtil.doNewInstance()) {
            Redirect(this)
        }else{
            setupInstance(myPage, true)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentScanOrCaptureDecoderNumberBinding.inflate(layoutInflater, container, false)
        val currentJob = User.getInstance().currentJob
        // A default Job keeps the later job.id reads working when the user has no current job.
        job = currentJob ?: Job() // Ensure job is never null

        doTitle(getaString(R.string.customer_schedules_own_decoder_serial_number))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)
        // Only a pending redirect switches the header to the purchased-device title, with the
        // redirect's title as the subtitle.
        if(Transporter.mRedirectFlowData!=null) {
            binding.pageHeader.pageHeaderSubtitle.visibility=View.VISIBLE
            binding.pageHeader.pageHeaderTitle
                .setText(getaString(R.string.capture_purchased_device_details))
            binding.pageHeader.pageHeaderSubtitle.setText(Transporter.mRedirectFlowData.mTitle)
        }

        // Reads the fragment just before the current index, e.g. index 5 reads fragment 4. Its
        // first answer becomes the device type and overrides the subtitle set above.
        val f=FragmentDataUtil.getByIndex(Transporter.mFragmentIndex-1)
        if(f!=null) {
            deviceType= f.mAnswer[0] as String
            changePageSubTitle(deviceType)
        }

        setButtonText()
        // Registered up front so the result that the scanner posts under "qr_scanner" is delivered
        // when returning here.
        setBarCodeScannerFragmentResultListener()
        setListeners()
    }

    private fun setBarCodeScannerFragmentResultListener(){
        // Set result listener to handle QR scan data
        setFragmentResultListener("qr_scanner") { _, result ->
            val qrCode = result.getString("qr_data")?:""
            // A missing or empty qr_data leaves the field unchanged.
            if(qrCode.isNotEmpty()) {
                processQRData(qrCode)
            }
        }
    }

    private fun setListeners() {
        // Handle the QR scanner icon click
        binding.qrScannerView.setMainIconClickListener {
            // goTo_BarCodeScanner sets the scanner page up as the redirect data, which is then
            // added to the flow and opened.
            director?.goTo_BarCodeScanner()
            // Must follow goTo_BarCodeScanner, which puts the scanner page into mRedirectFlowData
            // before it is added to the flow and opened.
            FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
            director?.goTo(Transporter.mRedirectFlowData.mFragment)
        }

        // Handle button press
        binding.confirmBtn.setOnClickListener {
            onButtonPressed(binding.qrScannerView.text)
        }
    }

    private fun processQRData(qrData: String) {
        // Keeps the text after the last '=', e.g. "a=b=XY12 " gives "XY12 ", trimmed to "XY12".
        // Text without '=' is kept whole.
        val scType = qrData.split("=").last() // Extract decoder number from QR data
        binding.qrScannerView.text = scType.trim() // Set the extracted decoder number in the view
    }

    private fun onButtonPressed(decoderNumber: String) {
        // Validate the decoder number within the custom view
        viewModel.decoderSerial = decoderNumber
        // The serial is stored before validation because linkDecoder and the later callbacks read
        // viewModel.decoderSerial.
        if (binding.qrScannerView.isTextValid()) {
            linkDecoder()
        } else {
            binding.qrScannerView.checkDecoderNumberValidity(decoderNumber) // Show error if invalid
        }
    }

    private fun changePageSubTitle(text:String){
        binding.pageHeader.pageHeaderSubtitle.setText(text)
    }

    private fun linkDecoder() {
        // Passing this fragment as the Request routes the outcome to its onLoading, onSuccess and
        // onError overrides.
        viewModel.linkVoucherToJobRequest(requireContext(), job.id, viewModel.decoderSerial, this)
    }

    private fun saveCustomerDeviceInfo() {
        viewModel.insertIntoOrUpdateCustomerDeviceInfInOfficeUse(job.id,deviceType,viewModel.decoderSerial)
    }

    private fun updateJobState(stateChangeReason: String) {
                // Uses its own Request, so only this step's success leads to work done. The state
                // code 24 is passed as given.
                viewModel.updateJobState(24,stateChangeReason,job, object:Request{
                    override fun onLoading(loadingMessage: String) {
                        binding.progressOverlay.startLoader(loadingMessage)
                    }

                    override fun onSuccess(responseMessage: String) {
                        binding.progressOverlay.stopLoader()
                        director?.goTo_WorkDone()
                        // The serial is recorded as a single-text answer for the job after
                        // navigation is requested.
                        FragmentDataUtil.setAnswerOnly(baseActivity as Context, job, AnswerType.SingleText,
                            listOf(viewModel.decoderSerial))
                    }

                    override fun onError(message: String) {
                        // Returns when the fragment is detached, so neither binding nor the dialog
                        // is touched.
                        if (!isAdded) return
                        binding.progressOverlay.stopLoader()
                        showDialog("Error", message) {
                                director?.goTo_Landing()
                        }
                    }
                })
    }

    private fun setButtonText() {
            binding.confirmBtn.text="Submit"
    }

    override fun onLoading(loadingMessage: String) {
        binding.progressOverlay.startLoader(loadingMessage)
    }

    /**
     * Link success chains the save and the state update. The loader started for the link keeps
     * running until updateJobState's callbacks stop it.
     */
    override fun onSuccess(responseMessage: String) {
        saveCustomerDeviceInfo()
        updateJobState("MC Customer Schedules Own - Serials written, go to Work in Progress")
    }

    override fun onError(message: String) {
        if (!isAdded) return
        binding.progressOverlay.stopLoader()
        showDialog("Error", message) {
            director?.goTo_Landing()
        }
    }

    private fun showDialog(title: String, message: String, onClick: () -> Unit) {
        // Shows an alert with a single positive button that runs onClick.
        Notify.with(baseActivity as Context).dialog()
            .alert().title(title)
            .message(message)
            .positive({ _, _ -> onClick() })
            .show()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
    companion object {
        /**
         * Builds prompt-only, non-report flow data with the given tracking flag and stores it in
         * Transporter.mRedirectFlowData, which onViewCreated and the scanner click read.
         */
        fun setupInstance(flowPage: FlowPage, track: Boolean){
            val data= FragmentData(flowPage, "", "",true)
            data.mIsReportKey=false
            data.mPromptOnly=true
            data.mTrack=track
            Transporter.mRedirectFlowData=data
        }
    }
}
