package net.symetra.mobile.droid.util

import android.content.Context
import android.view.OrientationEventListener

/** Reports the device's quarter turn (and which way it turned) whenever it changes. */
class RotationListener(context: Context, private val listener: OnOrientationChangedListener) : OrientationEventListener(context) {

    /** In the order the device reaches them turning clockwise from upright. */
    enum class Orientation { Portrait, ReverseLandscape, ReversePortrait, Landscape }

    enum class ChangeDirection { None, Clockwise, AntiClockwise }

    interface OnOrientationChangedListener {
        fun onOrientationChanged(orientation: Orientation, directionOfChange: ChangeDirection)
    }

    /** The camera screen starts out showing its icons upright. */
    private var current = Orientation.Portrait

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        val orientation = Orientation.values()[((degrees + 45) / 90) % 4]
        val direction = when ((orientation.ordinal - current.ordinal + 4) % 4) {
            0 -> ChangeDirection.None
            3 -> ChangeDirection.AntiClockwise
            else -> ChangeDirection.Clockwise
        }
        current = orientation
        listener.onOrientationChanged(orientation, direction)
    }
}
