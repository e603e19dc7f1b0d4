/*
 * Takes no arguments; navigates to the installation type screen, then stores the held answer list
 * as single-button fragment data through the capture.
 */
package net.symetra.mobile.droid.ui.fragment.general

import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

private class LinkDecoderSuccessAction(
    private val capture: FragmentPhotoCapture,
    private val answer: List<String>
) : Function0<Unit> {
    override fun invoke() {
        BaseFragment.director?.goTo_InstallationType()
        capture.setFragmentDataForSingleButton(answer)
    }
}
