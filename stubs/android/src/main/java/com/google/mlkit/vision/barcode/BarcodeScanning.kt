// Stand-in for ML Kit barcode scanning (needs a native decoder and Play services): with no camera image to decode, it finds no barcode.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeScannerOptions private constructor(val formats: Int) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS
        fun setBarcodeFormats(format: Int, vararg more: Int) = apply { formats = more.fold(format) { a, b -> a or b } }
        fun build() = BarcodeScannerOptions(formats)
    }
}

class BarcodeScanner internal constructor(val options: BarcodeScannerOptions) {
    fun process(image: InputImage): Task<List<Barcode>> = Tasks.forResult(emptyList())
    fun close() {}
}

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions) = BarcodeScanner(options)
}
