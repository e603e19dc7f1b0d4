/*
 * Starts job-state and job-skill updates for a screen and reports through a Request callback. Each
 * method first sets isUpdateJobStateRequest to record which kind of update is running, then
 * signals loading.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import android.content.Context

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.helper.interfaces.Request

class VoucherConfirmationViewModel : BaseViewModel() {
    var isUpdateJobStateRequest: Boolean = false

    fun updateJobState(
        context: Context,
        nextJobState: Int,
        stateChangeReason: String,
        job: Job,
        request: Request
    ) = viewModelScope.launch {
        isUpdateJobStateRequest = true
        request.onLoading("Updating job, please wait...")
        // The new temporary state is saved first, and the helper that results is then handed to
        // applyTempState together with the reason.
        val helper = job.helper.apply {
            suspendSetTempStateAndSave(context, nextJobState)
        }
        applyTempState(context, stateChangeReason, request, helper)

    }

    fun updateJobSkill(
        context: Context,
        newSkill: Int,
        job: Job,
        requestCallBack: Request
    ) {
        isUpdateJobStateRequest = false
        requestCallBack.onLoading("Updating job, please wait")
        executeUpdateJobSkill(context, newSkill, job, requestCallBack)
    }

}
