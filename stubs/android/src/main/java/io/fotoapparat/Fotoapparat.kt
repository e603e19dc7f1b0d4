// Stand-in for Fotoapparat (io.fotoapparat, not served; drives the device camera): previews, frames and photos come from CameraView with no camera.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.capability.CameraParameters
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.Selector
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/**
 * Ignores lensPosition, scaleType and cameraErrorCallback and reports a fixed exposure range,
 * unlike Fotoapparat, which uses them to open a camera and reports that camera's own range.
 */
class Fotoapparat(
    context: Context,
    private val view: CameraView,
    scaleType: ScaleType = ScaleType.CenterCrop,
    lensPosition: Selector = back(),
    private var cameraConfiguration: CameraConfiguration = CameraConfiguration.builder().build(),
    cameraErrorCallback: (Throwable) -> Unit = {}
) {
    private var flash = cameraConfiguration.flash

    val capabilities get() = PendingResult { Capabilities(-12..12) }

    val currentParameters get() = PendingResult { CameraParameters(cameraConfiguration.exposureCompensation?.value ?: 0, flash?.name) }

    fun start() = view.start { cameraConfiguration.frameProcessor }

    fun stop() = view.stop()

    fun takePicture() = PhotoResult { view.snapshot() }

    fun updateConfiguration(configuration: CameraConfiguration): Future<Unit> {
        cameraConfiguration = configuration
        flash = configuration.flash
        return CompletableFuture.completedFuture(Unit)
    }

    fun updateConfiguration(configuration: UpdateConfiguration): Future<Unit> {
        flash = configuration.flashMode ?: flash
        return CompletableFuture.completedFuture(Unit)
    }
}
