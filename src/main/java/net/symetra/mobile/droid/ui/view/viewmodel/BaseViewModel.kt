/*
 * Wraps job-related server calls for screens and reports progress and outcome through a Request
 * callback. Most methods launch in viewModelScope and call onLoading first; the result then
 * arrives as onSuccess or onError from a Volley-style response or error listener. A skill update
 * chains into a job re-fetch, which merges the server copy into the local job and saves it. A
 * state change saves a temporary state locally, applies it, and only then pushes it to the server.
 * Failures fall back to fixed messages when the server gives no reason or message.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.TimeoutError
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTLinkVoucherToJobRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateJobSkillRequest
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

/**
 * Subclasses inherit these helpers. The class keeps no state of its own: job data comes in through
 * the arguments, and contexts come from the arguments or from the static activity references on
 * BaseFragment and BaseActivity.
 */
open class BaseViewModel : ViewModel() {
    @Deprecated("Please use geJob from JobRepositoryImpl")
    private fun executeGetJobRequest(
        context: Context,
        job: net.symetra.mobile.droid.datacontracts.receive.Job,
        request: Request
    ): Job {
        return viewModelScope.launch {
            request.onLoading("Fetching job data, please wait...")

            POSTGetJobRequest(context, job.id)
                .setResponseListener { response ->
                    if (response.success) {
                        // The merge and save run on the DB dispatcher within viewModelScope and
                        // finish even if it ends meanwhile. onSuccess below is called only after
                        // the save has finished.
                        viewModelScope.launch {
                            withContext(DispatchersHelper.DB + NonCancellable) {
                                val helper = job.helper
                                // The save uses the static activity held on BaseFragment, not the
                                // context passed to this method.
                                val baseActivity = BaseFragment.baseActivity
                                helper.mergeInResponseJobAndSave(baseActivity, response.payload!!)
                            }

                            request.onSuccess("Job data fetched successfully")
                        }
                    } else {
                        // A failed response with a null reason shows the generic message. An error
                        // from the error listener is handled the same way, using its message.
                        request.onError(
                            response.reason ?: "Sorry something went wrong, please try again"
                        )
                    }
                }.setErrorResponseListener { error ->
                    request.onError(error.message ?: "Sorry something went wrong, please try again")
                }.send()
        }
    }

    /**
     * This method never calls onLoading itself. Once the server accepts the new skill,
     * executeGetJobRequest reports loading, and its onSuccess fires only after the refreshed job
     * has been merged and saved. The caller therefore gets a single success, and only for the
     * re-fetched data.
     */
    fun executeUpdateJobSkill(
        context: Context,
        newSkill: Int,
        job: net.symetra.mobile.droid.datacontracts.receive.Job,
        requestCallBack: Request
    ) {
        // This is not wrapped in a coroutine, so the request is built and sent on the caller's
        // thread.
        POSTUpdateJobSkillRequest(context, newSkill, job.id)
            .setResponseListener { response ->
                if (response.success) {
                    // The same callback object is passed on, so the re-fetch reports its outcome
                    // to the original caller.
                    executeGetJobRequest(context, job, requestCallBack)
                } else {
                    requestCallBack.onError(
                        response.reason ?: "Sorry something went wrong, please try again"
                    )
                }
            }
            .setErrorResponseListener { error ->
                requestCallBack.onError(
                    error.message ?: "Sorry something went wrong, please try again"
                )
            }.send()
    }

    fun linkVoucherToJobRequest(
        context: Context,
        jobId: Long,
        voucherNumber: String,
        requestCallBack: Request
    ): Job {
        return viewModelScope.launch {
            requestCallBack.onLoading("Linking the decoder, please wait...")

            POSTLinkVoucherToJobRequest(context, jobId, voucherNumber)
                .setResponseListener { response ->
                    if (response.success) {
                        requestCallBack.onSuccess("Decoder linked successfully")
                    } else {
                        requestCallBack.onError(
                            response.reason ?: "Sorry something went wrong, please try again"
                        )
                    }
                }.setErrorResponseListener { error ->
                    requestCallBack.onError(
                        error.message ?: "Sorry something went wrong, please try again"
                    )
                }.send()
        }
    }

    // Apply the temp state
    @Deprecated("Please use updateJob from JobRepositoryImpl")
    fun applyTempState(
        context: Context,
        stateChangeReason: String,
        request: Request,
        jobHelper: JobHelper
    ): Job {
        return viewModelScope.launch {
            // The local step runs first. The server update starts only if the local apply reports
            // true. The caller gets an error in three cases: the local step failed, the server
            // answered false, or the server call raised an error.
            jobHelper.applyTempState(context) { localUpdateSuccessful ->
                if (localUpdateSuccessful) {
                    // Update the job on the server (async)
                    jobHelper.updateJobToServer(
                        context,
                        stateChangeReason,
                        onSuccess = { remoteUpdateSuccessful ->
                            if (remoteUpdateSuccessful) {
                                request.onSuccess("Job updated successfully")
                            } else {
                                request.onError("Sorry the job could not be updated")
                            }
                        },
                        onError = { error ->
                            var errorMessage = "Sorry something went wrong, please run the job again"
                            if (error !is TimeoutError && error.message.toString() != "null") {
                                errorMessage = error.message.toString()
                            }
                            request.onError(errorMessage)
                        })
                } else {
                    request.onError("Sorry the job could not be updated")
                }
            }
        }
    }

    // Update the job on the server (async)
    @Deprecated("Please use updateJob from JobRepositoryImpl")
    private fun updateRemoteJob(
        context: Context,
        stateChangeReason: String,
        request: Request,
        jobHelper: JobHelper
    ): Job {
        // This repeats the remote half of applyTempState, with the same message rules, but without
        // the local apply first.
        return viewModelScope.launch {
            jobHelper.updateJobToServer(
                context,
                stateChangeReason,
                onSuccess = { remoteUpdateSuccessful ->
                    if (remoteUpdateSuccessful) {
                        request.onSuccess("Job updated successfully")
                    } else {
                        request.onError("Sorry the job could not be updated")
                    }
                },
                onError = { error ->
                    var errorMessage = "Sorry something went wrong, please run the job again"
                    if (error !is TimeoutError && error.message.toString() != "null") {
                        errorMessage = error.message.toString()
                    }
                    request.onError(errorMessage)
                })
        }
    }

    @Deprecated("Please use updateJob from JobRepositoryImpl")
    fun updateJobState(
        nextJobState: Int,
        stateChangeReason: String,
        job: net.symetra.mobile.droid.datacontracts.receive.Job,
        request: Request
    ): Job {
        return viewModelScope.launch {
            request.onLoading("Updating job, please wait...")

            val helper = job.helper
            // The context comes from the static BaseActivity.mActivity, not from an argument. It
            // is used both for the save and for applyTempState.
            val activity = BaseActivity.mActivity
            // This call suspends, so the new temp state is saved before applyTempState below
            // starts.
            helper.suspendSetTempStateAndSave(activity, nextJobState)

            // applyTempState launches its own coroutine in viewModelScope, as a sibling rather
            // than a child. The Job returned here can therefore finish before the update does. The
            // outcome reaches the caller only through request.
            applyTempState(activity, stateChangeReason, request, helper)
        }
    }
}
