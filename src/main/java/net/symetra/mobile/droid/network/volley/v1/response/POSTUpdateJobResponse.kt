/*
 * Reads a reply whose payload is a single ResponseJob object rather than a list.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob

class POSTUpdateJobResponse: PayloadResponse<ResponseJob>()
