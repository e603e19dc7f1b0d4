/*
 * Boolean callback that posts a work-in-progress update for the capture's job, navigates to work
 * done, then stores the answer as single-button fragment data.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.Context
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

internal class OnClickMultichoiceBeforePhotos21(
    private val capture: FragmentPhotoCapture,
    private val answer: List<String>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        val helper = capture.job.helper
        helper.updateJobToServer(BaseFragment.baseActivity as Context, "Work in progress")
        BaseFragment.director?.goTo_WorkDone()
        capture.setFragmentDataForSingleButton(answer)
    }
}
