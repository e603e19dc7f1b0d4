/*
 * Posts a job's new skill value to the change_job_skill route. The body is built once in init from
 * newSkills and jobId, so each instance carries one fixed update. The reply is parsed into
 * POSTDivaCheckVoucherNumberResponse.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context
import com.android.volley.Request
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateJobSkillBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTDivaCheckVoucherNumberResponse

class POSTUpdateJobSkillRequest(
    context: Context,
    newSkills: Int,
    jobId: Long
) : BaseRequest<POSTDivaCheckVoucherNumberResponse, POSTUpdateJobSkillBody>(context) {

    init {
        setBody(POSTUpdateJobSkillBody(newSkills, jobId))
    }

    public override fun getRequestUrl(): String =
        getRoute(context, "api/v1/mc_actions/change_job_skill")

    override fun getRequestMethod(): Int = Request.Method.POST
    override fun getResponseClass(): Class<POSTDivaCheckVoucherNumberResponse> =
        POSTDivaCheckVoucherNumberResponse::class.java

}
