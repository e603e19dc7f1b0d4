/*
 * Forwards each touch event on the view to one GestureDetector built around a GestureListener. The
 * detector's return value becomes the listener's result, so the view counts the event as consumed
 * only when a gesture callback handled it.
 */
package net.symetra.mobile.droid.classes

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import net.symetra.mobile.droid.ui.GestureListener

/** Turns swipes on a page into flow navigation through GestureListener. */
class OnSwipeTouch(context: Context?) : View.OnTouchListener {
    /**
     * Built once per listener, so the detector keeps its gesture state across the events of one
     * touch sequence.
     */
    private val detector = GestureDetector(context, GestureListener())

    /**
     * The lint warning is suppressed because onTouch never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
