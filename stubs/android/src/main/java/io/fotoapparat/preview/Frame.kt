// Stand-in for Fotoapparat's preview frames (io.fotoapparat, not served).
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

/** A preview frame: image is NV21. */
class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)

interface FrameProcessor {
    fun process(frame: Frame)
}
