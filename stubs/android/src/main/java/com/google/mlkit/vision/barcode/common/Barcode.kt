// Stand-in for ML Kit's Barcode (ML Kit needs a native decoder and Play services).
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?, val valueType: Int) {
    companion object {
        const val FORMAT_ALL_FORMATS = 0xFFFF
        const val TYPE_TEXT = 7
    }
}
