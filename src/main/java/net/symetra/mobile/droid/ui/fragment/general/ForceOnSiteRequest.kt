/*
 * Implements the Request callbacks for a job state update started from FragmentPhotoCapture.
 * Loading shows the capture's progress bar. Success clears untracked fragment data, routes onward
 * and hides the bar. Error restores the job states captured at construction on the IO dispatcher,
 * then shows a dialog and hides the bar on the main dispatcher.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.Context
import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.util.Notify

private class ForceOnSiteRequest(
    private val capture: FragmentPhotoCapture,
    private val state: Ref.IntRef,
    private val currentTempState: Int,
    private val currentState: Int
) : Request {
    override fun onLoading(loadingMessage: String) {
        capture.showProgressBar()
    }

    override fun onSuccess(responseMessage: String) {
        FragmentDataUtil.removeUnTracked()
        // state is a shared Ref.IntRef, so its value is read when the response arrives, not when
        // the request was built; 24 selects the quote-approved alert and landing, and any other
        // value goes to on-site.
        if (state.element == 24) {
            BaseFragment.director?.showQuoteApprovedAlertAndGoToLanding(BaseFragment.baseActivity as Context)
        } else {
            BaseFragment.director?.onSiteDirect(BaseFragment.baseActivity as Context, capture.job)
        }
        capture.hideProgressBar()
    }

    override fun onError(message: String) {
        capture.apply {
            CoroutineScope(DispatchersHelper.IO).launch {
                // Writes back the temp and current states held since construction, so the job
                // returns to the states it had before this request.
                job.helper.setJobStates(
                    BaseFragment.baseActivity as Context,
                    currentTempState,
                    currentState
                )
                // The dialog and progress bar touch views, so they run on the main dispatcher
                // after the state write finishes; the positive button leads to landing.
                withContext(DispatchersHelper.main) {
                    Notify.with(BaseFragment.baseActivity as Context)
                        .dialog()
                        .title(R.string.unable_to_update_job)
                        .message(R.string.error_while_updating_job)
                        .positive({ di: DialogInterface, which: Int -> BaseFragment.director?.goTo_Landing() })
                        .show()
                    hideProgressBar()
                }
            }
        }
    }
}
