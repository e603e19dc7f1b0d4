// Stand-in for Fotoapparat's camera capabilities and parameters (io.fotoapparat, not served).
package io.fotoapparat.capability

class Capabilities(val exposureCompensationRange: IntRange)

class CameraParameters(val exposureCompensation: Int, val flashMode: String?)
