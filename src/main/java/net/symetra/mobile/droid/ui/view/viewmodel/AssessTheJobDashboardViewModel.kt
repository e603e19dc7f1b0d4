/*
 * Moves the current user's job through a fixed chain of workflow states by setting a temporary
 * state, applying it locally through the job's helper and pushing it to the server. Progress and
 * results go to the caller's Request as loading, success and error messages. After each successful
 * server update, setStateChanges runs again with the same job, so whatever stateId the job then
 * holds picks the next step. The chain stops when no branch matches.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.interfaces.Request

class AssessTheJobDashboardViewModel( application: Application) : AndroidViewModel(application) {

    /**
     * Read fresh from the User singleton on every access, so it is null whenever that user has no
     * current job.
     */
    internal val job: Job?
        get() = user.currentJob

    internal val user: User
        get() = User.getInstance()

    /**
     * Chain by stateId: 32 goes to 106 for an assessor and to 37 otherwise; 37 and 106 go to 24;
     * 24 goes to 98 only for a loss adjuster. A null job or any other stateId does nothing.
     */
    internal fun setStateChanges(currentJob: Job?, user: User, request: Request) {
        when (currentJob?.stateId) {
            32 -> if (user.isAssessor) {
                setAssessorOnSite(currentJob, user, request)
            } else setOnTLSite(currentJob, user, request)
            37, 106 -> setWorkInProgress(currentJob, user, request)
            24 -> if (user.isLossAdjuster) {
                setLAManagingJob(currentJob, user, request)
            }
        }
    }


    private fun setOnTLSite(job: Job, user: User, request: Request) {
        request.onLoading("Setting job on site")
        job.setTempState(37)
        updateJob(job, "Setting job on site", user, request)
    }

    private fun setAssessorOnSite(job: Job, user: User, request: Request) {
        request.onLoading("Setting job to assessor on site")
        job.setTempState(106)
        updateJob(job, "Setting job to assessor on site", user, request)
    }

    private fun setWorkInProgress(job: Job, user: User, request: Request) {
        request.onLoading("Setting job to work in progress")
        job.setTempState(24)
        updateJob(job, "Setting job to work in progress", user, request)
    }

    private fun setLAManagingJob(job: Job, user: User, request: Request) {
        request.onLoading("Setting job to Loss Adjustor managing job site")
        job.setTempState(98)
        updateJob(job, "Setting job to Loss Adjustor managing job site", user, request)
    }

    @Deprecated("Please use extend updateJobViewModel and use update job method ")
    private fun updateJob(job: Job, stateChangeReason: String, user: User, request: Request) {
        val helper = job.helper
        val application: Application = getApplication()

        // Re-entering setStateChanges here is what advances the chain, for example 32 then 106
        // then 24 for an assessor.
        helper.applyTempState(application, stateChangeReason, request) {
            setStateChanges(job, user, request)
        }
    }

    // Applies the temporary state locally, then pushes the job to the server and runs the callback on success
    private fun JobHelper.applyTempState(
        context: Context,
        stateChangeReason: String,
        request: Request,
        callback: () -> Unit
    ) {
        // If the local apply fails, the server is never contacted and the caller gets an error
        // instead.
        applyTempState(context) { applied ->
            if (applied) {
                updateJobToServer(
                    context,
                    stateChangeReason,
                    false,
                    false,
                    { updated ->
                        if (updated) {
                            request.onSuccess("Job Updated successfully")
                            // The next step of the chain runs only after the server confirms the
                            // update and onSuccess has been reported.
                            callback()
                        } else request.onError("Sorry the job could not be updated")
                    },
                    { error -> request.onError(error.message.toString()) })
            } else {
                request.onError("Sorry the job could not be updated")
            }
        }
    }
}
