/*
 * Response type whose single payload deserializes as a ResponseStaffMember, adding no members.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseStaffMember

class GetStaffMemberResponse : PayloadResponse<ResponseStaffMember>()
