/*
 * Runs against a JobHelper to record stock collection: it sends a state update to the server,
 * cancels the job's delivery reminder, then stores the held answer as a SingleButton answer, with
 * the path chosen by the capture's user.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.app.Activity
import android.content.Context
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.util.ScheduleReminderUtil

/**
 * The action to enroute
 */
private class MainWorkAction(private val capture: FragmentPhotoCapture, private val answer: List<String>) :
    Function1<JobHelper, Unit> {
    override fun invoke(p1: JobHelper) {
        p1.apply {
            updateJobToServer(BaseFragment.baseActivity as Context, "Updated state - Stock collected, stock condition is good")
            ScheduleReminderUtil.cancelDeliveryReminder(
                BaseFragment.baseActivity as Context,
                capture.job
            )
            // SP collectors store the answer through setAnswerLanding with no director navigation
            // here; other users are first sent to en route, and the answer is stored with
            // setAnswerOnly.
            if (capture.user.isSPCollector) {
                FragmentDataUtil.setAnswerLanding(
                    BaseFragment.baseActivity as Activity,
                    capture.job, EnumTypes.AnswerType.SingleButton, answer
                )
            } else {
                BaseFragment.director?.goTo_EnRoute()
                FragmentDataUtil.setAnswerOnly(
                    (BaseFragment.baseActivity as Context), capture.job, EnumTypes.AnswerType.SingleButton, answer
                )
            }
        }
    }
}
