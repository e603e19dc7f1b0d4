/*
 * Binds PayloadListResponse to a payload made of plain String entries.
 */
package net.symetra.mobile.droid.network.volley.v2.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse

class GetBoqMeasurementsResponse : PayloadListResponse<String>()
