package net.symetra.mobile.droid.network.volley.v1.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse

/**
 * The payload carries the server's message, shown to the user.
 */
class POSTAssignTeamLeaderResponse : PayloadResponse<POSTAssignTeamLeaderResponse.Payload>() {
    class Payload(val reason: String = "")
}
