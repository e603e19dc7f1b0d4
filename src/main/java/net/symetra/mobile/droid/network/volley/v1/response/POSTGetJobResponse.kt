/*
 * A response type whose payload is a single ResponseJob rather than a list.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob

class POSTGetJobResponse : PayloadResponse<ResponseJob>() {

}
