/*
 * Checks a voucher number with the server and, if the check passes, links the voucher to the job;
 * it can also change a job's skill. Both paths report loading and errors through the Request
 * callback, and the two flags record which request ran last and whether the voucher was rejected.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.network.volley.v1.request.POSTDivaCheckVoucherNumberRequest

class CaptureVoucherNumberViewModel : BaseViewModel() {

    /**
     * Set to true by postDivaCheck and reset to false by updateJobSkill.
     */
    var isDivaRequest = false

    var isVoucherInValid = false

    fun postDivaCheck(
        context: Context, jobId: Long, voucherNumber: String, requestCallBack: Request
    ): Job = viewModelScope.launch {
        requestCallBack.onLoading("Verifying voucher number, please wait...")
        isDivaRequest = true
        POSTDivaCheckVoucherNumberRequest(context, voucherNumber).setResponseListener { response ->
            if (response.success) {
                // Only a successful check goes on to link the voucher, passing the same callback
                // along.
                linkVoucherToJobRequest(context, jobId, voucherNumber, requestCallBack)
            } else {
                // A payload of exactly "False" marks the voucher as rejected; any other failure
                // keeps it valid and shows the payload, or a generic message if it is null.
                if (response.payload == "False"){
                    isVoucherInValid = true
                    requestCallBack.onError("Sorry the voucher number you have entered is invalid")
                } else {
                    isVoucherInValid = false
                    requestCallBack.onError(response.payload ?: "Sorry something went wrong, please try again")
                }

            }
        }.setErrorResponseListener {
            requestCallBack.onError(it.message ?: "Sorry something went wrong, please try again")
        }.send()
    }

    fun updateJobSkill(
        context: Context, newSkill: Int, job: net.symetra.mobile.droid.datacontracts.receive.Job, requestCallBack: Request
    ) {
        isDivaRequest = false
        requestCallBack.onLoading("Updating job, please wait...")
        executeUpdateJobSkill(context, newSkill, job, requestCallBack)
    }
}
