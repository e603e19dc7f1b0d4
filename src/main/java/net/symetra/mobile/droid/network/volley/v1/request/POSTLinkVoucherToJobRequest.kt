/*
 * Defines the POST request that sends a job ID and voucher number to the
 * link_installed_decoder_to_job action and reads the reply as POSTDivaCheckVoucherNumberResponse.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTLinkVoucherNumberToJobBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTDivaCheckVoucherNumberResponse

class POSTLinkVoucherToJobRequest(context: Context, jobId: Long, voucherNumber: String) :
    BaseRequest<POSTDivaCheckVoucherNumberResponse, POSTLinkVoucherNumberToJobBody>(context)
{
    /**
     * Setting the body in init fixes one job and voucher pair per instance at creation, so callers
     * only attach listeners and send.
     */
    init {
        setBody(POSTLinkVoucherNumberToJobBody(jobId,voucherNumber))
    }

    override fun getRequestUrl(): String {
        return getRoute(context,"api/v1/job_action/link_installed_decoder_to_job")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.POST
    }

    override fun getResponseClass(): Class<POSTDivaCheckVoucherNumberResponse> {
        return POSTDivaCheckVoucherNumberResponse::class.java
    }
}
