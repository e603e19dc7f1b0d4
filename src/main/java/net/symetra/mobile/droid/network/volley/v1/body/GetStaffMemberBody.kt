/*
 * Request body holding just a staff id, sent under the "staff_id" key.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class GetStaffMemberBody(@SerializedName("staff_id") val staffID: Long) : BaseBody()
