package net.symetra.mobile.droid.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import kotlin.math.abs

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.util.DeviceUtil

/**
 *  Gesture listener that turns swipes into flow page navigation
 */
class GestureListener : GestureDetector.SimpleOnGestureListener() {
    /**
     * Director used to navigate between flow pages
     */
    private val director: Director = Director.getInstance();

    companion object{
        // Minimum swipe distance
        private const val SWIPE_THRESHOLD = 100;

        // Minimum swipe velocity
        private const val SWIPE_VELOCITY_THRESHOLD = 100;
    }

    /**
     * Detects right and left swipes or top and bottom swipes
     * @param e1 Motion Event to handle
     * @param e2 Motion Event to handle
     * @param velocityX the velocity of the motion
     * @param velocityY the velocity of the motion
     * @return boolean if the onFling was handled properly
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        var userResult: Boolean = false;

        try {
            // Positive moveRight means the finger moved right and positive moveDown means it moved
            // down. The larger axis decides the direction, and equal movement counts as vertical.
            val moveRight = e2.x - e1.x
            val moveDown = e2.y - e1.y

            // is this movement horizontal
            if (abs(moveRight) > abs(moveDown)) {
                // Both limits must be passed: distance in pixels and speed in pixels per second. A
                // 150 px drag at 50 px/s is ignored.
                if (abs(moveRight) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    //user flipped right
                    if (moveRight > 0) {
                        onSwipeRight()
                    }
                    //user flipped left
                    else {
                        onSwipeLeft()
                    }
                    // Reported as handled even when the page cannot change, such as a right swipe
                    // on the last page.
                    userResult = true
                }
            } else {
                if (abs(moveDown) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    //user clearly swiped down
                    if (moveDown > 0) {
                        onSwipeBottom()
                    }
                    //user clearly swiped up
                    else {
                        onSwipeTop()
                    }
                    userResult = true
                }
            }
        } catch (exception: Exception) {
            // If a swipe handler throws, userResult is still false, so the fling is reported as
            // unhandled.
            App.Log.d(this, "Error in onFling: ", exception )
        }

        return userResult
    }

    /**
     * Handles a right swipe
     */
    private fun onSwipeRight() {
        // A right swipe moves forward one page. With 3 flow pages and index 2, nothing happens.
        if (FragmentDataUtil.getFlowFragments().size > 1 && Transporter.mFragmentIndex < FragmentDataUtil.getFlowFragments().size - 1) {
            val picker = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex + 1)
            val mFragmentPage: EnumTypes.FlowPage = picker.mFragment

            // Shared index and redirect data are set before goTo so the target page can read them.
            Transporter.mFragmentIndex = picker.mIndex
            Transporter.mRedirectFlowData = picker

            FragmentDataUtil.setJobStateForJobFlowFragment(BaseFragment.baseActivity, User.getInstance().currentJob )
            director.goTo(mFragmentPage)
        }
    }

    /**
     * Handles a left swipe
     */
    private fun onSwipeLeft() {
        // A left swipe moves back one page and stops at index 0.
        if (FragmentDataUtil.getFlowFragments().size > 1 && Transporter.mFragmentIndex > 0) {
            val picker = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex - 1)
            val mFragmentPage: EnumTypes.FlowPage = picker.mFragment

            Transporter.mFragmentIndex = picker.mIndex
            Transporter.mRedirectFlowData = picker

            FragmentDataUtil.setJobStateForJobFlowFragment(BaseFragment.baseActivity, User.getInstance().currentJob)
            director.goTo(mFragmentPage);
        }
    }

    /**
     * Handles a down swipe
     */
    private fun onSwipeBottom() {
        // close any open keyboards
        DeviceUtil.hideKeyboard(BaseFragment.baseActivity, BaseActivity.mActivity.findViewById<View>(R.id.frameContainer))
    }

    /**
     * Handles an up swipe
     */
    private fun onSwipeTop() {
        // up swipes are ignored
    }

    /**
     * Returning true claims the down event, so the rest of the gesture, including the fling, keeps
     * being delivered to this listener.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

}
