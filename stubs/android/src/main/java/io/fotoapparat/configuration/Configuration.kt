// Stand-in for Fotoapparat's camera configuration (io.fotoapparat, not served).
package io.fotoapparat.configuration

import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.selector.Selector

class CameraConfiguration(val flash: Selector?, val exposureCompensation: Selector?, val frameProcessor: FrameProcessor?) {
    class Builder {
        private var flash: Selector? = null
        private var exposure: Selector? = null
        private var processor: FrameProcessor? = null
        fun photoResolution(selector: Selector) = this
        fun focusMode(selector: Selector) = this
        fun flash(selector: Selector) = apply { flash = selector }
        fun exposureCompensation(selector: Selector) = apply { exposure = selector }
        fun frameProcessor(frameProcessor: FrameProcessor) = apply { processor = frameProcessor }
        fun build() = CameraConfiguration(flash, exposure, processor)
    }

    companion object {
        fun builder() = Builder()
    }
}

class UpdateConfiguration(val flashMode: Selector? = null)
