/*
 * Carries a staff id as "staff_id" plus an "image" flag, which is true unless the caller passes
 * false.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class GetInstallerImaImageBody(@SerializedName("staff_id") val staffID: Int, @SerializedName("image") val image: Boolean = true) : BaseBody()
