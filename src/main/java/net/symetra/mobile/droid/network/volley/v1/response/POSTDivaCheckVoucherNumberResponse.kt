/*
 * Response type whose payload deserializes as a single String, with no further members.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse

class POSTDivaCheckVoucherNumberResponse : PayloadResponse<String>()
