/*
 * Shows a back-camera preview, runs each frame through an ML Kit barcode scanner and returns the
 * first non-empty TEXT-type value to the previous screen. onViewCreated creates the executor and
 * analyzer and then calls startCamera, which binds preview, capture and analysis once the camera
 * provider is ready. The close button, a binding failure and a successful scan all finish through
 * popCurrentDestination. An empty string is sent for close and failure. onDestroyView stops the
 * executor and closes the scanner, so both must have been created in onViewCreated first. The
 * companion and init prepare redirect data in Transporter for this page.
 */
package net.symetra.mobile.droid.ui.fragment.general.multichoice

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.FragmentBarcodeScannerBinding
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding

class BarCodeScannerFragment : BaseFragment() {
    private val binding: FragmentBarcodeScannerBinding by viewBinding(FragmentBarcodeScannerBinding::bind)
    private lateinit var cameraPreview: PreviewView
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var imageCapture: ImageCapture
    private lateinit var imageAnalyzer: MyImageAnalyzer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_barcode_scanner, container, false)
    }

    val myPage = FlowPage.BarCodeScanner

    companion object {
        /**
         * Stores prompt-only, non-report-key FragmentData for flowPage, with tracking as given, as
         * the pending redirect data.
         */
        fun setupInstance(flowPage: FlowPage, track: Boolean) {
            val reportFragmentData = FragmentData(flowPage, "", "", true)
            reportFragmentData.mIsReportKey = false
            reportFragmentData.mPromptOnly = true
            reportFragmentData.mTrack = track
            Transporter.mRedirectFlowData = reportFragmentData
        }
    }
    /**
     * When doNewInstance() is true, control passes to Redirect and no redirect data is stored;
     * otherwise tracked data for this page is set up.
     */
    fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        if (FragmentDataUtil.doNewInstance()) {
            Redirect(this)
            return
        }
        setupInstance(myPage, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)
        cameraPreview = binding.cameraPreview
        // A single thread analyzes frames one at a time and in order.
        cameraExecutor = Executors.newSingleThreadExecutor()
        imageAnalyzer = MyImageAnalyzer()
        binding.close.setOnClickListener {
            popCurrentDestination("")
        }
        startCamera()
    }
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor after the future completes, so get() returns at
        // once and binding happens on the main thread.
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(cameraPreview.surfaceProvider)
                imageCapture = ImageCapture.Builder().build()
                // With KEEP_ONLY_LATEST, frames that arrive while one is still open are dropped,
                // so the analyzer only ever sees the newest frame.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(Size(1280, 720))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                imageAnalysis.setAnalyzer(cameraExecutor, imageAnalyzer)
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Clears any earlier bound use cases before binding these three to this
                    // fragment's lifecycle.
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        this, cameraSelector, preview, imageCapture, imageAnalysis
                    )
                } catch(exc: Exception) {
                    // The listener can run after the fragment is detached, when setFragmentResult
                    // could not reach a fragment manager.
                    if (isAdded)
                        popCurrentDestination("")
                }
            }, ContextCompat.getMainExecutor(requireContext()))
    }
    /**
     * The result goes out under key "qr_scanner" with field "qr_data", and then the activity is
     * asked to go back.
     */
    private fun popCurrentDestination(data: String) {
        val result = android.os.Bundle()
        result.putString("qr_data", data)
        setFragmentResult("qr_scanner", result)
        baseActivity.onBackPressed()
    }
    inner class MyImageAnalyzer() : ImageAnalysis.Analyzer {
        /**
         * All formats are decoded, but processBarcodes acts only on TYPE_TEXT values.
         */
        val scanner: BarcodeScanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build()
        )
        @androidx.camera.core.ExperimentalGetImage
        override fun analyze(imageProxy: ImageProxy) {
            val mediaImage = imageProxy.image
            if (mediaImage != null) {
                val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                setSuccessListener(scanner, image, imageProxy)
            }
        }
        private fun setSuccessListener(barcodeScanner: BarcodeScanner, image: InputImage, imageProxy: ImageProxy) {
            // Scanning is asynchronous. The complete listener closes the proxy after success or
            // failure, so the analyzer can receive the next frame.
            val result = barcodeScanner.process(image)
            result.addOnSuccessListener { barcodes ->
                processBarcodes(barcodes)
            }.addOnCompleteListener {
                imageProxy.close()
            }
        }
        // Returns the first non-empty plain-text barcode value to the caller
        fun processBarcodes(barcodes: List<Barcode>) {
            // Example: for barcodes [URL, TEXT "", TEXT "ABC"], the URL is skipped, the empty text
            // is skipped, and "ABC" is returned.
            if (!isAdded)
                return
            for (barcode in barcodes) {
                val rawValue = barcode.rawValue
                val valueType = barcode.valueType
                when (valueType) {
                    Barcode.TYPE_TEXT -> {
                        if (null != rawValue && rawValue.isNotEmpty()) {
                            popCurrentDestination(rawValue)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the analysis thread. Closing the scanner then releases the ML Kit client.
        cameraExecutor.shutdown()
        imageAnalyzer.scanner.close()
    }
}
