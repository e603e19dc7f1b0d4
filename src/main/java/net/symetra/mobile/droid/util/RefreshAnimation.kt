package net.symetra.mobile.droid.util

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/** A refresh icon's turn about its centre, built on first use; callers set repeatCount. */
fun refreshAnimation(): Lazy<Animation> = lazy {
    RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000L
        interpolator = LinearInterpolator()
    }
}
