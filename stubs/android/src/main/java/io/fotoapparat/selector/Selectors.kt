// Stand-in for Fotoapparat's selectors (io.fotoapparat, not served): each names the choice, which is kept, not applied to a device.
package io.fotoapparat.selector

class Selector(val name: String, val value: Int = 0)

fun back() = Selector("back")
fun highestResolution() = Selector("highestResolution")
fun continuousFocusPicture() = Selector("continuousFocusPicture")
fun autoFocus() = Selector("autoFocus")
fun fixed() = Selector("fixed")
fun firstAvailable(vararg selectors: Selector) = selectors.first()
fun off() = Selector("off")
fun on() = Selector("on")
fun torch() = Selector("torch")
fun manualExposure(exposure: Int) = Selector("manualExposure", exposure)
