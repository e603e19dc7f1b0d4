// Stand-in for Fotoapparat's parameters (io.fotoapparat, not served).
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop }

class Resolution(val width: Int, val height: Int)
