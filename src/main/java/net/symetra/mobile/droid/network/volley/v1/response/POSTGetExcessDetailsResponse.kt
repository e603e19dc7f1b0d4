/*
 * A response type whose payload is a list of ExcessDetails; it adds no members.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ExcessDetails

class POSTGetExcessDetailsResponse : PayloadListResponse<ExcessDetails>() {

}
