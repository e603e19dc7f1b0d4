/*
 * Binds an answer list to FragmentPhotoCapture.onUpdateJobError so a VolleyError callback reaches
 * the capture together with that answer.
 */
package net.symetra.mobile.droid.ui.fragment.general

import com.android.volley.VolleyError

private class MakeDecisionErrorAction(
    private val capture: FragmentPhotoCapture,
    private val answer: List<String>
) : Function1<VolleyError, Unit> {
    override fun invoke(p1: VolleyError) {
        capture.onUpdateJobError(answer, p1)
    }
}
