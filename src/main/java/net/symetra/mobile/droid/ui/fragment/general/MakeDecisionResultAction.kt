/*
 * Binds an answer list to onUpdateJobResponse so a Boolean result callback reaches the capture
 * with it.
 */
package net.symetra.mobile.droid.ui.fragment.general

private class MakeDecisionResultAction(
    private val capture: FragmentPhotoCapture,
    private val answer: List<String>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        capture.onUpdateJobResponse(answer, p1)
    }
}
