/*
 * Throttles clicks: onClick forwards to onSingleClick only if at least one second has passed since
 * the previous click, and wrap adapts a plain View.OnClickListener to this behaviour.
 */
package net.symetra.mobile.droid.helper.interfaces

import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0
    private val minDelayMs = 1000L
    companion object {
        @JvmStatic
        fun wrap(onClickListener: View.OnClickListener): View.OnClickListener {
            return object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onClickListener.onClick(v)
                }
            }
        }
    }
    override fun onClick(v: View) {
        val previousLastClickTime = mLastClickTime
        val now = System.currentTimeMillis()
        // The time is updated even for dropped clicks, so taps 600 ms apart deliver only the first
        // tap of the run.
        mLastClickTime = now
        if (now - previousLastClickTime >= minDelayMs) {
            onSingleClick(v)
        }
    }
    abstract fun onSingleClick(v: View)
}
