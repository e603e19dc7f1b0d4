/*
 * Base screen for camera activities: it reads intent extras, loads data in the background, and
 * then starts a back-lens preview with the flash state saved in user preferences. Subclasses
 * supply the intent parsing, the handling of each captured photo, the cancel behaviour and the
 * activity result, and they can react to device rotation. Camera start and stop follow onStart and
 * onStop, and the cameraStarted flag carries readiness across that cycle. Exposure compensation
 * moves from a seek bar, or from automatic adjustments published by PhotoCaptureViewModel, through
 * the view model to a camera configuration update.
 */
package net.symetra.mobile.droid.ui.activity.base

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.Frame
import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.toBitmap
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.manualExposure
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import io.fotoapparat.selector.torch
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.ActivityCameraBinding
import net.symetra.mobile.droid.domain.use_case.image.FrameLuminanceUseCase
import net.symetra.mobile.droid.exception.InvalidIntentException
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.PhotoCaptureViewModel
import net.symetra.mobile.droid.util.RotationListener
import net.symetra.mobile.droid.util.UserPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class CameraActivity : BaseActivity(), RotationListener.OnOrientationChangedListener {

    protected val photoCaptureViewModel: PhotoCaptureViewModel by viewModel()

    val binding by viewBinding(ActivityCameraBinding::inflate)
    /**
     * Null until startCamera builds it, so every camera call here goes through a safe call and
     * does nothing before then.
     */
    internal var fotoapparat: Fotoapparat? = null
    /**
     * Means the camera is running, or is ready to run at the next onStart; onStop puts the flag
     * back after stopCamera clears it.
     */
    private var cameraStarted: Boolean = false
    private lateinit var rotationListener: RotationListener
    /**
     * Angle in degrees last applied for device orientation: 0, 90, 180 or -90. Subclasses may only
     * read it.
     */
    var currentRotationDegrees = 0f
        protected set

    private var showTitle: Boolean = false
    private lateinit var title: String
    private var subTitle: String? = null
    internal var exposureConfigurationFuture: Future<Unit>? = null
    var pauseExposureUpdates: Boolean = false

    /**
     * Stored in user preferences rather than in a field, so the chosen flash state outlives the
     * activity and is shared by every CameraActivity subclass.
     */
    internal var isFlashOn: Boolean
        get() {
            return UserPreferences.with(this).getBoolean(CAMERA_FLASH_SETTING_KEY, false)
        }
        private set(value) {
            UserPreferences.with(this).setBoolean(CAMERA_FLASH_SETTING_KEY, value)
        }

    /**
     * With no cause the message reports a missing extra; with a cause it reports an invalid one
     * and keeps the cause attached.
     */
    protected fun makeInvalidIntent(missingDataName: String, paramName: String, cause: Throwable? = null): InvalidIntentException {
        return if (cause == null) {
            InvalidIntentException(
                "Missing '$missingDataName' Intent extra!, " +
                        "'$missingDataName' value expected with name $paramName."
            )
        } else {
            InvalidIntentException(
                "Invalid '$missingDataName' Intent extra!, " +
                        "'$missingDataName' value expected with name $paramName.", cause
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Initialize the location listener for the BaseActivity
        if (currentLocation == null) {
            setupLocationListener()
        }

        // The title extra is optional, but if present it must be non-empty or onCreate throws. The
        // subtitle then becomes an empty string rather than null.
        showTitle = intent.hasExtra(PARAM_TITLE)
        if (showTitle) {
            title = intent.getStringExtra(PARAM_TITLE).orEmpty()
            if (title.isEmpty()) {
                throw makeInvalidIntent("Title", PARAM_TITLE)
            }

            subTitle = intent.getStringExtra(PARAM_SUBTITLE).orEmpty()
        }

        // Runs before the background load, so subclasses can throw InvalidIntentException before
        // any camera work begins.
        readIntentExtras()

        // The subclass load runs off the main thread; finalizeOnCreate then moves to the main
        // dispatcher for all view and camera setup.
        lifecycleScope.launch(DispatchersHelper.default) {
            doBackgroundLoad()
            finalizeOnCreate()
        }

        setContentView(binding.root)

        // Built here but only enabled between onStart and onStop.
        rotationListener = RotationListener(this, listener = this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private suspend fun finalizeOnCreate() {
        withContext(DispatchersHelper.main) {
            // Flash icon and button listeners are set up only after the background load ends, so
            // the controls do not work before then.
            setFlashIcon()

            // When the activity is not started yet, onStart starts the camera instead.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                startCamera()
            } else {
                // No camera yet; this marks it as ready so that onStart starts it.
                cameraStarted = true
            }
            binding.camFlash.setOnClickListener { toggleFlash() }
            setCaptureClickListener()
            binding.camDone.setOnClickListener { finish(false) }
            binding.camCancel.setOnClickListener { cancelCameraActivity() }

            // initially hiding the exposure view
            binding.exposureIcon.visibility = View.GONE
            binding.exposureSeekBar.visibility = View.GONE
        }
    }

    /**
     * Establishes the event chain necessary to respond to
     * manual exposure compensation with the camera.
     */
    private fun setupExposureCompensationSeekBar() {
        // Wires four observers: seek bar progress to view model, view model compensation to camera
        // config, automatic adjustments to seek bar progress, and touch to stopping auto
        // adjustment.
        observeExposureCompensationSeekbarChanges()
        observeExposureCompensationChange()
        observeCameraExposureCompensation()
        observeExposureCompensationSeekBarTouch()
    }

    /**
     * when the user touches the exposure seek bar, the photo
     * capture view model is updated to indicate that human
     * interaction to set exposure compensation has been detected.
     */
    private fun observeExposureCompensationSeekBarTouch() {
        // Returning false lets the seek bar still handle the touch itself; the listener only
        // records that the user took over exposure.
        binding.exposureSeekBar.setOnTouchListener { view, motionEvent ->
            photoCaptureViewModel.setStopAutoAdjustment(true)
            false
        }
    }

    private fun observeCameraExposureCompensation() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each automatic adjustment moves the seek bar by 2 steps. The seek bar keeps
                // progress within its bounds, and the change goes through onProgressChanged like a
                // user drag does, so it reaches the camera by the same path.
                photoCaptureViewModel.exposureCompensationAdjustmentFLow.collectLatest { adjustment ->
                    if (adjustment == FrameLuminanceUseCase.ExposureAdjustment.DecreaseExposure) {
                        val progress = binding.exposureSeekBar.progress - 2
                        binding.exposureSeekBar.progress = progress
                    } else if (adjustment == FrameLuminanceUseCase.ExposureAdjustment.IncreaseExposure) {
                        val progress = binding.exposureSeekBar.progress + 2
                        binding.exposureSeekBar.progress = progress
                    }
                }
            }
        }
    }

    private fun observeExposureCompensationSeekbarChanges() {
        binding.exposureSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Reads progress from the bound view instead of the callback argument; both hold
                // the same value here, whether the change came from the user or from code.
                val scaledExposureValue = binding.exposureSeekBar.progress
                updateExposureCompensationUsingSeekBarValue(scaledExposureValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // do nothing
            }
        })
    }

    private fun updateExposureCompensationUsingSeekBarValue(progress: Int) {
        // Runs on a new main-thread scope, not the lifecycle scope, because it must wait for the
        // camera capabilities.
        CoroutineScope(Dispatchers.Main).launch {
            determineExposureCompensationRange()?.let { range ->
                val percentage = progress / 100.0f
                val compensationRange = range.max() - range.min()
                val compensation = compensationRange * percentage
                photoCaptureViewModel.updateExposureCompensation(range.min() + compensation.toInt())
            }
        }
    }

    private suspend fun determineExposureCompensationRange(): IntRange? {
        // Turns the callback-based capabilities result into a suspend call and resumes with the
        // camera exposure compensation range once it is known.
        return suspendCoroutine { continuation ->
            fotoapparat?.capabilities?.whenAvailable {
                it?.let { cameraCapabilities ->
                    cameraCapabilities.exposureCompensationRange?.let { range ->
                        continuation.resume(range)
                    }
                }
            }
        }
    }

    private fun observeExposureCompensationChange() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops work for a value that is replaced before it is handled. A
                // new configuration is applied when no tracked future exists or the tracked one
                // has finished or been cancelled.
                photoCaptureViewModel.cameraExposureCompensationFlow.collectLatest { exposureCompensation ->
                    exposureConfigurationFuture?.let { future ->
                        if (future.isCancelled || future.isDone) {
                            updateConfiguration(exposureCompensation)
                        } else {
                            exposureConfigurationFuture
                        }
                    } ?: run {
                        updateConfiguration(exposureCompensation)
                    }
                }
            }
        }
    }

    internal fun updateConfiguration(exposureCompensation: Int): Future<Unit>? {
        // Starts from the base configuration, so each exposure update also resets resolution,
        // focus and the frame processor, and sets flash to off.
        val config = generateBaseCameraConfiguration()
            .exposureCompensation(manualExposure(exposureCompensation))
            .build()
        return fotoapparat?.updateConfiguration(config)
    }

    override fun onStart() {
        // cameraStarted is false until finalizeOnCreate has run, so an early onStart only enables
        // rotation tracking.
        rotationListener.enable()
        if (cameraStarted) {
            startCamera()
        }
        super.onStart()
    }

    override fun onStop() {
        rotationListener.disable()
        // stopCamera clears cameraStarted, so the old value is saved and put back, letting the
        // next onStart restart the camera.
        val ready = cameraStarted
        stopCamera()
        cameraStarted = ready
        super.onStop()
    }

    final override fun onOrientationChanged(orientation: RotationListener.Orientation, directionOfChange: RotationListener.ChangeDirection) {
        // Events with direction None are ignored, so the flash icon is only animated when the
        // orientation truly changes.
        if (directionOfChange != RotationListener.ChangeDirection.None) {
            val degreesToSet = when (orientation) {
                RotationListener.Orientation.Portrait -> {
                    0f
                }
                RotationListener.Orientation.Landscape -> {
                    90f
                }
                RotationListener.Orientation.ReversePortrait -> {
                    180f
                }
                RotationListener.Orientation.ReverseLandscape -> {
                    -90f
                }
            }

            // The hook gets the old angle before the field is updated, so the animation runs from
            // the previous orientation to the new one.
            onOrientationChanged(currentRotationDegrees, degreesToSet)
            currentRotationDegrees = degreesToSet
        }
    }

    protected open fun onOrientationChanged(currentRotationDegrees: Float, degreesToSet: Float) {
        // Subclasses that override this should call super to keep rotating the flash button.
        binding.camFlash.rotate(currentRotationDegrees, degreesToSet)
    }

    protected fun startCamera() {

        // Each start builds a new Fotoapparat bound to the viewfinder, and uses torch mode if the
        // saved flash setting is on.
        fotoapparat = Fotoapparat(
            context = this,
            view = binding.camViewFinder,
            scaleType = ScaleType.CenterCrop,
            lensPosition = back(),
            cameraConfiguration = generateBaseCameraConfiguration()
                .flash(if (isFlashOn) torch() else off())
                .build(),
            cameraErrorCallback = { App.Log.e(this, "Error in camera: ", it) }
        )
        fotoapparat?.start()
        cameraStarted = true
    }

    private fun capturePhoto() {
        // Capture listener is removed so further taps do nothing until the photo has been handled.
        pauseExposureUpdates = true
        binding.camCapture.setOnClickListener(null)
        showProgressBar()
        // A saved flash-on setting shows as a steady torch in preview; for capture it switches to
        // on mode and goes back to torch after the photo.
        if (isFlashOn) {
            setFlashOn()
        }

        fotoapparat?.takePicture()?.toBitmap()?.whenAvailable {
            // Result callback hops to the main dispatcher because onPhotoCaptured and the view
            // updates below touch the UI.
            CoroutineScope(DispatchersHelper.main).launch {
                pauseExposureUpdates = false
                val enableCapture = onPhotoCaptured(it)
                if (isFlashOn) {
                    setFlashTorch()
                }
                hideProgressBar()
                // Subclass decides through its return value whether taking another photo is
                // allowed.
                if (enableCapture) {
                    setCaptureClickListener()
                }
            }
        }
    }

    protected abstract suspend fun onPhotoCaptured(bitmapPhoto: BitmapPhoto?): Boolean

    protected fun setCaptureClickListener() {
        binding.camCapture.setOnClickListener { capturePhoto() }
    }

    private fun toggleFlash() {
        // Toggle switches only between torch and off; on mode is used only during capture.
        if (isFlashOn) {
            setFlashOff()
        } else {
            setFlashTorch()
        }
    }

    private fun setFlashOn() {
        // With no camera yet, run does nothing, so neither the saved setting nor the icon changes.
        fotoapparat?.run {
            updateConfiguration(
                UpdateConfiguration(
                    flashMode = on()
                )
            )
            isFlashOn = true
            setFlashIcon()
        }
    }

    internal fun setFlashTorch() {
        fotoapparat?.run {
            updateConfiguration(
                UpdateConfiguration(
                    flashMode = torch()
                )
            )
            isFlashOn = true
            setFlashIcon()
        }
    }

    private fun setFlashOff() {
        fotoapparat?.run {
            updateConfiguration(
                UpdateConfiguration(
                    flashMode = off()
                )
            )
            isFlashOn = false
            setFlashIcon()
        }
    }

    private fun setFlashIcon() {
        // Icon follows the saved preference, not the live camera mode.
        if (isFlashOn) {
            binding.camFlash.setImageDrawable(getDrawable(R.drawable.ic_flash_on))
        } else {
            binding.camFlash.setImageDrawable(getDrawable(R.drawable.ic_flash_off))
        }
    }

    override fun onBackPressed() {
        // Back navigation goes to the subclass cancel logic, not the default finish.
        cancelCameraActivity()
    }

    protected abstract fun cancelCameraActivity()

    /**
     * Also cancels any pending capabilities request, since its callback waits on this camera
     * instance.
     */
    protected fun stopCamera() {
        cameraStarted = false
        fotoapparat?.stop()
        exposureRangeJob?.cancel()
    }

    protected fun finish(fromBackPress: Boolean) {
        // Camera is stopped before the result is set and the activity finishes.
        stopCamera()
        setActivityResult(fromBackPress)
        finish()
    }

    protected abstract fun setActivityResult(fromBackPress: Boolean)

    protected fun showProgressBar() {
        binding.camProgressBar.visibility = View.VISIBLE
    }

    protected fun hideProgressBar() {
        binding.camProgressBar.visibility = View.GONE
    }

    /**
     * Called from onCreate on the main thread before the background load; throwing aborts
     * creation.
     */
    @Throws(InvalidIntentException::class)
    abstract fun readIntentExtras()

    /**
     * Runs on the default dispatcher before the camera starts; subclasses load data here.
     */
    open suspend fun doBackgroundLoad() {
        // do nothing by default
    }

    protected fun View.rotate(fromDegrees: Float, toDegrees: Float, duration: Long = 200L) {
        // Rotates around the view centre; fillAfter keeps the final angle after the animation
        // ends, and the start waits for the next animation frame.
        val rotate = RotateAnimation(
            fromDegrees,
            toDegrees,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = 0
            fillAfter = true
            this.duration = duration
        }
        this.postOnAnimation { startAnimation(rotate) }
    }

    /**
     * sets up the base camera configuration with sensible defaults.
     */
    private fun generateBaseCameraConfiguration(): CameraConfiguration.Builder {
        // Highest resolution; the first focus mode the device supports from continuous-picture,
        // auto and fixed; flash off. Callers add flash or exposure on top.
        return CameraConfiguration.builder()
            .photoResolution(highestResolution())
            .photoResolution(highestResolution())
            .focusMode(
                firstAvailable(
                    continuousFocusPicture(),
                    autoFocus(),
                    fixed()
                )
            )
            .frameProcessor(object : FrameProcessor {
                override fun process(frame: Frame) {
                }
            })
            .flash(off())
    }

    private var frameProcessorJob: Job? = null
    private var exposureRangeJob: Job? = null

    /**
     * Waits for current camera parameters and returns their exposure compensation, or 0 when none
     * are available.
     */
    private suspend fun getCurrentExposureCompensation(): Int {
        return withContext(Dispatchers.IO) {
            return@withContext suspendCoroutine<Int> { continuation ->
                fotoapparat?.currentParameters?.whenAvailable { parms ->
                    continuation.resume(parms?.exposureCompensation ?: 0)
                }
            }
        }
    }

    private fun requestExposureCompensationRange() {
        // Only NoRequest or RequestError starts a new request, so duplicate capability fetches are
        // avoided while one is pending or after it has succeeded.
        when (photoCaptureViewModel.cameraCapabilitiesRequest) {
            PhotoCaptureViewModel.CameraCapabilitiesRequestState.NoRequest,
            PhotoCaptureViewModel.CameraCapabilitiesRequestState.RequestError -> {
                photoCaptureViewModel.onCameraCapabilitiesRequested()
                exposureRangeJob?.cancel()
                // Any older job is cancelled first so only one request is in flight; the view
                // model learns of success or failure from the capabilities callback.
                exposureRangeJob = lifecycleScope.launch {
                    withContext(DispatchersHelper.IO) {
                        fotoapparat?.capabilities?.whenAvailable {
                            if (it != null) {
                                photoCaptureViewModel.onCameraCapabilitiesAvailable(it)
                            } else {
                                photoCaptureViewModel.onCameraCapabilitiesRequestFail()
                            }
                        }
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    // region Extensions
    protected fun View.isVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }

    protected fun View.isNotVisible(): Boolean {
        return isVisible().not()
    }
    // endregion

    companion object {
        /**
         * Intent extra keys that callers use when starting a camera activity with a title and
         * subtitle.
         */
        const val PARAM_TITLE: String = "CameraActivity.param.title"
        const val PARAM_SUBTITLE: String = "CameraActivity.param.purpose"
        /**
         * Preference key behind isFlashOn.
         */
        private const val CAMERA_FLASH_SETTING_KEY: String = "CameraActivity.FLASH_SETTING"
    }
}
