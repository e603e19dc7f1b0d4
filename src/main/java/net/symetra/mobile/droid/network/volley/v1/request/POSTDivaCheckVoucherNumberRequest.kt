/*
 * Builds a POST request that sends one voucher number to the voucher-check route. The base request
 * class does the sending and response handling, while this class only sets the body, route, method
 * and expected response type.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTDivaCheckVoucherNumberBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTDivaCheckVoucherNumberResponse

/**
 * Class: POSTDivaCheckVoucherNumberRequest
 */
class POSTDivaCheckVoucherNumberRequest(context: Context, voucherNUmber: String)
    : BaseRequest<POSTDivaCheckVoucherNumberResponse, POSTDivaCheckVoucherNumberBody>(context){
    init {
        // The number is put into the body exactly as given, with no trimming or empty check here.
        body = POSTDivaCheckVoucherNumberBody(voucherNUmber)
    }

    override fun getRequestUrl(): String = getRoute(context,"api/v1/mc_actions/check_voucher_number")

    override fun getRequestMethod(): Int = Request.Method.POST

    override fun getResponseClass(): Class<POSTDivaCheckVoucherNumberResponse> = POSTDivaCheckVoucherNumberResponse::class.java
}
