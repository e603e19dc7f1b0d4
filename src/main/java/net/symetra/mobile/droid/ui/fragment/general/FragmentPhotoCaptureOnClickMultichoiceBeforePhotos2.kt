/*
 * A click callback that applies temporary job state on the base activity and passes that state and
 * the stored answer to OnClickMultichoiceBeforePhotos21.
 */
package net.symetra.mobile.droid.ui.fragment.general

import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

@Suppress("ClassName")
internal class OnClickMultichoiceBeforePhotos2(
    private val capture: FragmentPhotoCapture,
    private val answer: List<String>
) : Function1<Boolean, Unit> {
    /**
     * The Boolean argument is ignored, and the answer captured at construction is what gets
     * forwarded.
     */
    override fun invoke(p1: Boolean) {
        capture.job.helper.applyTempState(BaseFragment.baseActivity) {
            OnClickMultichoiceBeforePhotos21(capture, answer).invoke(it)
        }
    }
}
